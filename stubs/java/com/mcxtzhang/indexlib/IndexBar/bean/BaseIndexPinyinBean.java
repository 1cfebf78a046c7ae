// Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (com.mcxtzhang.indexlib): a small working replacement written for this app.
package com.mcxtzhang.indexlib.IndexBar.bean;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * A list item that IndexBar and SuspensionDecoration can group by letter. The letter comes from
 * getTarget(): its Latin spelling (Chinese characters become pinyin on Android 10 and later, by the
 * platform's Han-Latin transliteration; earlier systems use the text as it is), first character,
 * upper case; anything that is not A-Z gives "#".
 */
public abstract class BaseIndexPinyinBean {
    private static Transliterator sToLatin;

    private transient String mIndexedTarget;
    private transient String mIndexPinyin;
    private transient String mIndexTag;

    /** The text the item is indexed by, e.g. its name. */
    public abstract String getTarget();

    /** The Latin spelling of getTarget() in upper case, used to sort the items. */
    public String getBaseIndexPinyin() {
        update();
        return mIndexPinyin;
    }

    /** The item's index letter, "A".."Z" or "#". */
    public String getBaseIndexTag() {
        update();
        return mIndexTag;
    }

    private void update() {
        String target = getTarget();
        if (target == null) {
            target = "";
        }
        if (target.equals(mIndexedTarget) && mIndexTag != null) {
            return;
        }
        mIndexedTarget = target;
        mIndexPinyin = toLatin(target).trim().toUpperCase();
        char first = mIndexPinyin.isEmpty() ? '#' : mIndexPinyin.charAt(0);
        mIndexTag = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static String toLatin(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (sToLatin == null) {
                sToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return sToLatin.transliterate(text);
        }
        return text;
    }
}
