/*
 * setLinkText wraps each 《…》 run, or the whole text, in a LinkSpan holding the url. LinkSpan reads
 * the view's current urlTextColor and clickLinkListener at draw and tap time, so the setters need
 * not come before setLinkText.
 */
package com.elsazo.luckyomp.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with a clickable link: the parts in 《》 (the whole text when it has none) are drawn in
 * the url colour and a tap on them hands the url to the click-link listener.
 */
public class LinkTextView extends AppCompatTextView {
    /**
     * Matches a 《 through the next 》, brackets included, so the spans cover the brackets too; an
     * unclosed 《 matches nothing.
     */
    private static final Pattern LINK_PART = Pattern.compile("《[^》]*》");

    private int urlTextColor = Color.BLUE;
    private OnClickLinkListener clickLinkListener;

    public interface OnClickLinkListener {
        void onClickLink(View view, String url);
    }

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrlTextColor(int color) {
        urlTextColor = color;
    }

    public void setClickLinkListener(OnClickLinkListener listener) {
        clickLinkListener = listener;
    }

    public void setLinkText(String text, String url) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = LINK_PART.matcher(text);
        boolean linked = false;
        while (matcher.find()) {
            // Each match gets its own span, and all of them carry the same url.
            spannable.setSpan(new LinkSpan(url), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            linked = true;
        }
        if (!linked) {
            spannable.setSpan(new LinkSpan(url), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan.onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the colored background a pressed span would otherwise
        // get.
        setHighlightColor(Color.TRANSPARENT);
    }

    private class LinkSpan extends ClickableSpan {
        private final String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // A tap does nothing when no listener has been set.
            if (clickLinkListener != null) {
                clickLinkListener.onClickLink(widget, url);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Overrides the default link look: the span takes urlTextColor and the usual underline
            // is turned off.
            paint.setColor(urlTextColor);
            paint.setUnderlineText(false);
        }
    }
}
