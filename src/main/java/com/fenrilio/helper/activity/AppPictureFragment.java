/*
 * Lets a subclass get a picture from the gallery or the camera, optionally passed through a crop
 * activity, and hands the resulting file path to resultPhotoPath with the ImageView that started
 * the request. startAlbum and startCamera launch the request and remember the view.
 * onActivityResult dispatches on the request code; when cropping is on, it launches a crop whose
 * output goes to a new file in the subclass's directory. Camera and crop output uris are kept in
 * fields so the result step can find them.
 */
package com.fenrilio.helper.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统功能：AppPictureFragment 实现启动相册或照相
 */
@SuppressLint({"SdCardPath", "SimpleDateFormat"})
public abstract class AppPictureFragment extends AppFragment {

    // Request codes given to startActivityForResult and matched again in onActivityResult; the
    // three values differ so each result reaches its own branch.
    public final static int FOR_ALBUM = 4001;
    public final static int FOR_CAMERA = 4002;
    // 图片裁剪用
    public final static int FOR_CROP = 4003;

    // Kept as fields because results arrive later in onActivityResult; saved with the state, so a
    // host recreated while the camera or crop app is open still finds them.
    private Uri cameraUri;
    private Uri cropUri;

    // View passed to the latest startAlbum or startCamera call, handed back unchanged to
    // resultPhotoPath; unlike the uris it is not written to the saved state.
    private ImageView currentView;

    /**
     * 新建绝对路径文件夹
     */
    private void createAbsoluteFile() {
        File file = new File(getCameraAbsolutePath());
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 新建照相文件uri
     *
     * @return 照相文件uri
     */
    private Uri createCameraAbsoluteUri() {
        createAbsoluteFile();
        cameraUri = Uri.fromFile(new File(getCameraAbsolutePath() + "/camera_" + getTime() + ".jpg"));
        return cameraUri;
    }

    /**
     * 新建裁剪文件uri
     *
     * @return 裁剪文件uri
     */
    private Uri createCropUriBy(Uri uri) {
        createAbsoluteFile();
        String imgPath = getAbsolutePathFromNoStandardUri(uri);
        String fileFormat = getFileFormat(isEmpty(imgPath) ? getAbsoluteImagePath(uri)
                : imgPath);
        cropUri = Uri.fromFile(new File(getCameraAbsolutePath() + "/crop_" + getTime() + "." + (isEmpty(fileFormat) ? "jpg" : fileFormat)));
        return cropUri;
    }

    /**
     * @param uri
     * @return 绝对路径
     */
    @SuppressWarnings("deprecation")
    private String getAbsoluteImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Reads the DATA column for the uri through the host activity's managed cursor; returns ""
        // when the cursor is null, empty or cannot reach its first row.
        Cursor cursor = getActivity().managedQuery(uri, proj, null,
                null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                return cursor.getString(column_index);
            }
        }
        return "";
    }

    /**
     * @param imageUri
     * @return 绝对路径
     */
    private String getAbsolutePathFromNoStandardUri(Uri imageUri) {
        String filePath = null;
        String sdcardVar = "file:///sdcard/";
        String sdcardSymlinkVar = "file:///mnt/sdcard/";

        String uriString = android.net.Uri.decode(imageUri.toString());
        /** 1. 取得原始文件名 */
        String newStrFileName = uriString;

        /** 2. 对原始文件名进行截串,原始文件名样式如：file:///sdcard/photo/_1.jpg */
        if (uriString.startsWith(sdcardVar)) {
            newStrFileName = uriString.substring(sdcardVar.length());
            filePath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + newStrFileName;
        } else if (uriString.startsWith(sdcardSymlinkVar)) {
            newStrFileName = uriString.substring(sdcardSymlinkVar.length());
            filePath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + newStrFileName;
        }
        return filePath;
    }

    // Directory in which camera and crop output files are created; it is made on demand, parents
    // included.
    protected abstract String getCameraAbsolutePath();

    // Builds new default settings on each call. onActivityResult reads isCrop from it and
    // startCrop reads its ratio and size, so an override decides whether and how results are
    // cropped.
    protected Crop getCrop() {
        return new Crop(this);
    }

    /**
     * @param path
     * @return 文件扩展名
     */
    private String getFileFormat(String path) {
        // Only the file name is looked at; with no dot in it there is no extension.
        String name = isEmpty(path) ? "" : new File(path).getName();
        // "dir/img.png" gives name img.png, last dot at 3, substring(4) = "png". For "README",
        // lastIndexOf is -1, so the index becomes the length and the result is "".
        return name.substring(name.lastIndexOf('.') + 1 > 0 ? name.lastIndexOf('.') + 1 : name.length());
    }

    // 返回时间
    private String getTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
    }

    /**
     * @param str
     * @return 字符串是否为空
     */
    private boolean isEmpty(String str) {
        // Null, "" and strings made only of spaces, tabs, CR or LF all count as empty.
        if (str == null || "".equals(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); ++i) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FOR_ALBUM:
                // With cropping off, a gallery pick is resolved to a file path through the media
                // store, and that path may be "".
                if (getCrop().isCrop()) {
                    startCrop(getCrop().setOriginalUri(data.getData()));
                } else {
                    resultPhotoPath(currentView, getAbsoluteImagePath(data.getData()));
                }
                break;
            case FOR_CAMERA:
                if (getCrop().isCrop()) {
                    startCrop(getCrop().setOriginalUri(cameraUri));
                } else {
                    // Uses the uri made in startCamera, restored in onCreate after a recreation.
                    resultPhotoPath(currentView, cameraUri.getPath());
                }
                break;
            case FOR_CROP:
                // cropUri was set by createCropUriBy just before the crop activity was launched.
                resultPhotoPath(currentView, cropUri.getPath());
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the uris written by onSaveInstanceState.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putParcelable("cropUri", cropUri);
    }

    protected abstract void resultPhotoPath(ImageView imageView, String path);

    // 启动系统相册
    public void startAlbum(ImageView imageView) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                FOR_ALBUM);
        currentView = imageView;
    }

    // 启动系统相机
    public void startCamera(ImageView imageView) {
        // The camera writes to the file uri created here rather than returning the image, which is
        // why cameraUri must last until the result arrives.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                createCameraAbsoluteUri()), FOR_CAMERA);
        currentView = imageView;
    }

    private void startCrop(final Crop crop) {
        // Asks an app that handles the crop action to crop the source and write to a new file.
        // With the default settings that is a 1:1 crop scaled to 200 by 200.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(crop.getOriginalUri(), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropUriBy(crop.getOriginalUri()));

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", crop.getAspectX());
        intent.putExtra("aspectY", crop.getAspectY());

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", crop.getOutputX());
        intent.putExtra("outputY", crop.getOutputY());
        intent.putExtra("scale", crop.isScale());
        intent.putExtra("scaleUpIfNeeded", crop.isScaleUpIfNeeded());

        startActivityForResult(intent, FOR_CROP);
    }

}
