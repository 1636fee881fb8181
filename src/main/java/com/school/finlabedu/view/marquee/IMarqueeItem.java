/*
 * Contract for items whose text can be shown in a scrolling marquee.
 */
package com.school.finlabedu.view.marquee;

/**
 * 可在跑马灯中显示的条目
 */
public interface IMarqueeItem {

    CharSequence marqueeMessage();

}
