// Stand-in for MZBannerView's MZHolderCreator: a small working replacement written for this app.
package com.zhouwei.mzbanner.holder;

/**
 * Gives the banner a fresh holder for each page it builds.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
