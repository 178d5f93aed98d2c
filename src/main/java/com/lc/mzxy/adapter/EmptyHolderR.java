/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lc.mzxy.adapter;

class EmptyHolderR {
}
