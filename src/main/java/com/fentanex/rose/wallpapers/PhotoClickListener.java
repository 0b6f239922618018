/*
 * Declares one callback that receives a photo's position in order to open its detail.
 */
package com.fentanex.rose.wallpapers;

public interface PhotoClickListener {
    void openDetail(int position);
}
