/*
 * Applies the data source's looping flag to the player before starting playback.
 */
package com.garvilor.ycApp.widget;

import cn.jzvd.JZMediaSystem;

public class JzMediaSystem extends JZMediaSystem {
    @Override
    public void start() {
        mediaPlayer.setLooping(jzDataSource.looping);
        mediaPlayer.start();
    }
}
