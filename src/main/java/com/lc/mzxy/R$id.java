package com.lc.mzxy;

/**
 * View and other ids share type byte 0x0D, so every value here lies between 0x7F0D0000 =
 * 2131558400 and the highest entry. The lines are sorted by name, not by value. These are lookup
 * keys for findViewById and similar calls, and only equality between them is meaningful.
 */
public final class R$id {
    /**
     * Worked number: 2131558718 - 2131558400 = 318, so action0 is entry 318 (0x7F0D013E).
     */
    public static final int action0 = 2131558718;
    public static final int action_bar = 2131558476;
    public static final int action_bar_activity_content = 2131558401;
    public static final int action_bar_container = 2131558475;
    public static final int action_bar_root = 2131558471;
    public static final int action_bar_spinner = 2131558402;
    public static final int action_bar_subtitle = 2131558448;
    public static final int action_bar_title = 2131558447;
    public static final int action_context_bar = 2131558477;
    public static final int action_divider = 2131558722;
    public static final int action_menu_divider = 2131558403;
    public static final int action_menu_presenter = 2131558404;
    public static final int action_mode_bar = 2131558473;
    public static final int action_mode_bar_stub = 2131558472;
    public static final int action_mode_close_button = 2131558449;
    public static final int activity_chooser_view_content = 2131558450;
    public static final int alertTitle = 2131558460;
    /**
     * always, beginning, middle, end, never, ifRoom and withText take low entries (431 to 438)
     * beside the layout-mode names. Treat them as ordinary ids like the view ids.
     */
    public static final int always = 2131558434;
    public static final int an_et1 = 2131558664;
    public static final int an_et2 = 2131558665;
    public static final int beginning = 2131558431;
    public static final int btn_next = 2131558563;
    public static final int btn_reg = 2131558565;
    public static final int btn_resetpwd = 2131558569;
    public static final int btn_tj = 2131558552;
    public static final int btn_verphone = 2131558516;
    public static final int buttonPanel = 2131558466;
    public static final int cancel_action = 2131558719;
    public static final int capture_container = 2131558503;
    public static final int capture_crop_view = 2131558505;
    public static final int capture_mask_bottom = 2131558507;
    public static final int capture_mask_left = 2131558508;
    public static final int capture_mask_right = 2131558509;
    public static final int capture_mask_top = 2131558504;
    public static final int capture_preview = 2131558502;
    public static final int capture_scan_line = 2131558506;
    public static final int capture_title = 2131558510;
    public static final int chart = 2131558604;
    public static final int checkbox = 2131558468;
    public static final int chronometer = 2131558725;
    public static final int collapseActionView = 2131558435;
    public static final int contentPanel = 2131558461;
    public static final int custom = 2131558465;
    public static final int customPanel = 2131558464;
    public static final int decode = 2131558405;
    public static final int decode_failed = 2131558406;
    public static final int decode_succeeded = 2131558407;
    public static final int decor_content_parent = 2131558474;
    public static final int default_activity_button = 2131558453;
    public static final int dialog = 2131558439;
    public static final int disableHome = 2131558425;
    public static final int dropdown = 2131558440;
    public static final int edit_query = 2131558478;
    public static final int elv_wronglist = 2131558614;
    public static final int end = 2131558432;
    public static final int end_padder = 2131558729;
    public static final int et_feedback = 2131558551;
    public static final int et_newpwd = 2131558568;
    public static final int et_nick = 2131558560;
    public static final int et_pwd = 2131558564;
    public static final int et_pwd0 = 2131558612;
    public static final int et_search = 2131558605;
    public static final int et_sms = 2131558514;
    public static final int et_user = 2131558513;
    public static final int expand_activities_button = 2131558451;
    public static final int expanded_menu = 2131558467;

    public static final int fullscreen = 2131558419;
    public static final int gkyear1 = 2131558554;
    public static final int gkyear2 = 2131558555;
    public static final int gkyear3 = 2131558556;
    public static final int guide_view_guide = 2131558517;
    public static final int guide_view_pager = 2131558750;
    public static final int home = 2131558408;
    public static final int homeAsUp = 2131558426;
    public static final int icon = 2131558455;

    public static final int ifRoom = 2131558436;
    public static final int im_right = 2131558749;
    public static final int image = 2131558452;
    public static final int in_asheet2 = 2131558597;
    public static final int in_asheet3 = 2131558598;
    public static final int in_star = 2131558708;
    public static final int info = 2131558728;
    /**
     * The single letters A to D here are used as they stand. iv_A to iv_D run consecutively from
     * 693 to 696 within the id range.
     */
    public static final int iv_A = 2131558693;
    public static final int iv_B = 2131558694;
    public static final int iv_C = 2131558695;
    public static final int iv_D = 2131558696;
    /**
     * Each answer option takes three consecutive entries: ll_an*, then iv_an*, then wv_an*. For A
     * that is 641, 642, 643, and B starts at 644. Code that steps between options by adding 3 to
     * an id would depend on this layout, which a resource change can shift.
     */
    public static final int iv_anA = 2131558642;
    public static final int iv_anB = 2131558645;
    public static final int iv_anC = 2131558648;
    public static final int iv_anD = 2131558651;
    public static final int iv_anE = 2131558654;
    public static final int iv_chaleft = 2131558714;
    public static final int iv_continue = 2131558686;
    public static final int iv_doSub = 2131558707;
    public static final int iv_down = 2131558753;
    public static final int iv_eye = 2131558534;
    public static final int iv_logo = 2131558531;
    public static final int iv_quickan = 2131558688;
    public static final int iv_rarrow = 2131558603;
    public static final int iv_rightrow = 2131558717;
    public static final int iv_search = 2131558606;
    /**
     * The five star ids are consecutive, entries 744 to 748. Any arithmetic across them holds only
     * while no id is inserted between them.
     */
    public static final int iv_star1 = 2131558744;
    public static final int iv_star2 = 2131558745;
    public static final int iv_star3 = 2131558746;
    public static final int iv_star4 = 2131558747;
    public static final int iv_star5 = 2131558748;
    /**
     * Sub slots 1 to 5 repeat rl_sub*, iv_sub*, tv_sub* in steps of three, from 582 to 596.
     */
    public static final int iv_sub1 = 2131558583;
    public static final int iv_sub2 = 2131558586;
    public static final int iv_sub3 = 2131558589;
    public static final int iv_sub4 = 2131558592;
    public static final int iv_sub5 = 2131558595;
    /**
     * This value differs from R$drawable.left; the same name in two types still gives two distinct
     * ids.
     */
    public static final int left = 2131558417;
    public static final int line1 = 2131558723;
    public static final int line3 = 2131558727;
    public static final int listMode = 2131558422;
    public static final int list_item = 2131558454;
    public static final int ll_anA = 2131558641;
    public static final int ll_anB = 2131558644;
    public static final int ll_anC = 2131558647;
    public static final int ll_anD = 2131558650;
    public static final int ll_anE = 2131558653;
    public static final int ll_analyze = 2131558657;
    public static final int ll_asheet = 2131558691;
    public static final int ll_dayweek = 2131558754;
    public static final int ll_delwrong = 2131558737;
    public static final int ll_dosub = 2131558511;
    public static final int ll_duicuo = 2131558623;
    public static final int ll_emlabel = 2131558659;
    public static final int ll_gksj = 2131558608;
    public static final int ll_navigation = 2131558545;
    public static final int ll_nextstep = 2131558627;
    public static final int ll_nick = 2131558610;
    public static final int ll_npwd = 2131558566;
    public static final int ll_points = 2131558525;
    public static final int ll_pwd = 2131558533;
    public static final int ll_qpwd = 2131558567;
    public static final int ll_stheaderlv = 2131558716;
    public static final int ll_stlistview = 2131558689;
    public static final int ll_stlvitem = 2131558712;
    public static final int ll_subreone = 2131558572;
    public static final int ll_sv = 2131558634;
    public static final int ll_tmjc = 2131558731;
    public static final int ll_twobtns = 2131558633;
    public static final int ll_user = 2131558532;
    public static final int ll_wizard = 2131558740;
    public static final int ll_wlk = 2131558609;
    public static final int ll_ypwd = 2131558611;
    public static final int ll_zxdy = 2131558734;
    public static final int login_password = 2131558528;
    public static final int login_username = 2131558527;
    public static final int lv_asheet = 2131558500;
    public static final int lv_hislist = 2131558518;
    public static final int lv_ranklist = 2131558553;
    public static final int lv_tjlxlist = 2131558607;
    public static final int lv_volumpop = 2131558742;
    public static final int lv_wronglist = 2131558613;
    public static final int margin = 2131558420;
    public static final int media_actions = 2131558721;
    public static final int middle = 2131558433;
    public static final int multiply = 2131558442;
    public static final int navigation_class = 2131558549;
    public static final int navigation_frame = 2131558546;
    public static final int navigation_my = 2131558550;
    public static final int navigation_nbook = 2131558547;
    public static final int navigation_shuati = 2131558548;
    public static final int never = 2131558437;
    public static final int none = 2131558421;
    public static final int normal = 2131558423;
    public static final int parentPanel = 2131558457;
    public static final int progressBar = 2131558631;
    public static final int progressBar2 = 2131558709;
    public static final int progress_circular = 2131558409;
    public static final int progress_horizontal = 2131558410;
    public static final int quit = 2131558411;
    public static final int radio = 2131558470;
    public static final int restart_preview = 2131558412;
    public static final int result_image = 2131558570;
    public static final int result_text = 2131558571;
    public static final int return_scan_result = 2131558413;
    public static final int right = 2131558418;
    public static final int rl_4answers = 2131558640;
    public static final int rl_account = 2131558491;
    public static final int rl_alitem = 2131558493;
    public static final int rl_analyze = 2131558615;
    public static final int rl_anaone = 2131558635;
    public static final int rl_answersub = 2131558520;
    public static final int rl_clockalarm = 2131558601;
    public static final int rl_collectexe = 2131558675;
    public static final int rl_collectexplore = 2131558674;
    public static final int rl_continue = 2131558685;
    public static final int rl_dosubfirst = 2131558690;
    public static final int rl_exit = 2131558671;
    public static final int rl_gktime = 2131558539;
    public static final int rl_historysub = 2131558676;
    public static final int rl_jfsc = 2131558521;
    public static final int rl_myabout = 2131558670;
    public static final int rl_myinfo = 2131558666;
    public static final int rl_myintegral = 2131558667;
    public static final int rl_mysettings = 2131558669;
    public static final int rl_mystatistics = 2131558668;
    public static final int rl_nextstep = 2131558626;
    public static final int rl_nick = 2131558536;
    public static final int rl_qd = 2131558519;
    public static final int rl_quefb = 2131558492;
    public static final int rl_quickan = 2131558687;
    public static final int rl_ranklist = 2131558663;
    public static final int rl_stheader = 2131558713;
    public static final int rl_stlvitem = 2131558706;
    public static final int rl_sub1 = 2131558582;
    public static final int rl_sub2 = 2131558585;
    public static final int rl_sub3 = 2131558588;
    public static final int rl_sub4 = 2131558591;
    public static final int rl_sub5 = 2131558594;
    public static final int rl_subretwo = 2131558575;
    public static final int rl_titbar = 2131558743;
    public static final int rl_tjlx = 2131558677;
    public static final int rl_updateinfo = 2131558543;
    public static final int rl_uppwd = 2131558544;
    public static final int rl_wlk = 2131558541;
    public static final int rl_wrongexe = 2131558673;
    public static final int rl_wrongexplore = 2131558672;
    public static final int screen = 2131558443;
    public static final int scrollView = 2131558462;
    public static final int search_badge = 2131558480;
    public static final int search_bar = 2131558479;
    public static final int search_button = 2131558481;
    public static final int search_close_btn = 2131558486;
    public static final int search_edit_frame = 2131558482;
    public static final int search_go_btn = 2131558488;
    public static final int search_mag_icon = 2131558483;
    public static final int search_plate = 2131558484;
    public static final int search_src_text = 2131558485;
    public static final int search_voice_btn = 2131558489;
    public static final int select_dialog_listview = 2131558490;
    /**
     * selected_view is the lowest id, entry 0 = 2131558400.
     */
    public static final int selected_view = 2131558400;
    public static final int shortcut = 2131558469;
    public static final int showCustom = 2131558427;
    public static final int showHome = 2131558428;
    public static final int showTitle = 2131558429;
    public static final int split_action_bar = 2131558414;
    public static final int src_atop = 2131558444;
    public static final int src_in = 2131558445;
    public static final int src_over = 2131558446;
    public static final int status_bar_latest_event_content = 2131558720;
    public static final int submit_area = 2131558487;
    public static final int sv_analysis = 2131558632;
    public static final int switch1 = 2131558496;
    public static final int tabMode = 2131558424;
    public static final int tag_step1 = 2131558415;
    public static final int text = 2131558630;
    public static final int text2 = 2131558726;
    public static final int textSpacerNoButtons = 2131558463;
    public static final int time = 2131558724;
    public static final int title = 2131558456;
    public static final int title_left = 2131558751;
    public static final int title_mid_one = 2131558759;
    /**
     * title_mid_three (762) is the highest value in this class, above title_mid_two (761). Name
     * order and value order differ here as well.
     */
    public static final int title_mid_three = 2131558762;
    public static final int title_mid_two = 2131558761;
    public static final int title_middle = 2131558757;
    public static final int title_name = 2131558752;
    public static final int title_right = 2131558758;
    public static final int title_template = 2131558459;
    public static final int titlebar = 2131558499;
    public static final int topPanel = 2131558458;
    public static final int tv_account = 2131558495;
    public static final int tv_addnote = 2131558661;
    public static final int tv_alarmonoff = 2131558602;
    public static final int tv_anahint = 2131558617;
    public static final int tv_anasum = 2131558656;
    public static final int tv_anatitle = 2131558658;
    public static final int tv_ancount = 2131558681;
    public static final int tv_ancounts = 2131558682;
    public static final int tv_btnChose = 2131558561;
    public static final int tv_btnChosegk = 2131558562;
    public static final int tv_btnallana = 2131558600;
    public static final int tv_btnstep = 2131558662;
    public static final int tv_btnsubmit = 2131558501;
    public static final int tv_btnwana = 2131558599;
    public static final int tv_chapter = 2131558636;
    public static final int tv_chapterheader = 2131558715;
    public static final int tv_chnum = 2131558705;
    public static final int tv_chtitle = 2131558704;
    public static final int tv_day = 2131558755;
    public static final int tv_delwrong = 2131558738;
    public static final int tv_detail = 2131558698;
    public static final int tv_diffint = 2131558576;
    public static final int tv_diffstr = 2131558577;
    public static final int tv_dosubnum = 2131558637;
    public static final int tv_empty = 2131558497;
    public static final int tv_exampoint = 2131558660;
    public static final int tv_exename = 2131558573;
    public static final int tv_exesub = 2131558700;
    public static final int tv_exetime = 2131558574;
    public static final int tv_finishsubject = 2131558710;
    public static final int tv_forget = 2131558530;
    public static final int tv_getsms = 2131558515;
    public static final int tv_gktime = 2131558540;
    public static final int tv_index = 2131558692;
    public static final int tv_inference = 2131558620;
    public static final int tv_jlgk = 2131558679;
    public static final int tv_jlgkday = 2131558680;
    public static final int tv_klcard = 2131558701;
    public static final int tv_knowledge = 2131558699;
    public static final int tv_login = 2131558529;
    public static final int tv_nextstep = 2131558628;
    public static final int tv_nickname = 2131558538;
    public static final int tv_pointitle = 2131558523;
    public static final int tv_prac = 2131558683;
    public static final int tv_pracdays = 2131558684;
    public static final int tv_prescore = 2131558678;
    public static final int tv_rank = 2131558703;
    public static final int tv_redo = 2131558629;
    public static final int tv_reg = 2131558535;
    public static final int tv_right = 2131558624;
    public static final int tv_rightnum = 2131558578;
    public static final int tv_step = 2131558616;
    public static final int tv_sub1 = 2131558584;
    public static final int tv_sub2 = 2131558587;
    public static final int tv_sub3 = 2131558590;
    public static final int tv_sub4 = 2131558593;
    public static final int tv_sub5 = 2131558596;
    public static final int tv_time = 2131558760;
    public static final int tv_time2 = 2131558494;
    public static final int tv_title = 2131558697;
    public static final int tv_tmjc = 2131558732;
    public static final int tv_torenum = 2131558579;
    public static final int tv_toresultnum = 2131558580;
    public static final int tv_tosubject = 2131558711;
    public static final int tv_tosubnum = 2131558638;
    public static final int tv_totime = 2131558581;
    public static final int tv_vname = 2131558702;
    public static final int tv_week = 2131558756;
    public static final int tv_wizard = 2131558741;
    public static final int tv_wlk = 2131558542;
    public static final int tv_wlk1 = 2131558557;
    public static final int tv_wlk2 = 2131558558;
    public static final int tv_wlk3 = 2131558559;
    public static final int tv_wrong = 2131558625;
    public static final int tv_xgpoint = 2131558526;
    public static final int tv_zxdy = 2131558735;
    public static final int tvuser = 2131558537;
    public static final int up = 2131558416;
    public static final int useLogo = 2131558430;
    public static final int v_line0 = 2131558730;
    public static final int v_line1 = 2131558733;
    public static final int v_line2 = 2131558736;
    public static final int v_line3 = 2131558739;
    public static final int vp_analysis = 2131558498;
    public static final int vp_doSub = 2131558512;
    public static final int withText = 2131558438;
    public static final int wrap_content = 2131558441;
    public static final int wv_anA = 2131558643;
    public static final int wv_anB = 2131558646;
    public static final int wv_anC = 2131558649;
    public static final int wv_anD = 2131558652;
    public static final int wv_anE = 2131558655;
    public static final int wv_anahint = 2131558619;
    public static final int wv_analyze = 2131558618;
    public static final int wv_analyzeinference = 2131558621;
    public static final int wv_issue = 2131558622;
    public static final int wv_kp = 2131558524;
    public static final int wv_subject = 2131558639;
    public static final int wv_test = 2131558522;
}
