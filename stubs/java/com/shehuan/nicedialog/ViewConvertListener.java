// Stand-in for NiceDialog's ViewConvertListener (com.shehuan.nicedialog): a small working replacement written for this app.
package com.shehuan.nicedialog;

/**
 * Called once the dialog's layout is inflated, to fill in its views and set their listeners.
 */
public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
