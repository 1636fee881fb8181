/*
 * Connects TeacherContentActivity to its views. The constructor looks up every bound id under a
 * root view and writes each view into the matching activity field. For the sixteen clickable ids
 * it also attaches a listener that forwards to onViewClicked. unbind reverses both steps, nulling
 * the activity's view fields and detaching each listener, and it may run only once per binding. A
 * binding must be created after the activity's layout is set, because every lookup is required and
 * throws on a missing id or a wrong view type.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner releases the views by calling unbind().
 */
public class TeacherContentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to reject a second call.
     */
    private TeacherContentActivity target;

    /**
     * Each of these sixteen fields keeps one clickable view so unbind can remove its listener
     * after the activity's own fields are cleared; the constructor's assignments show which view
     * each one holds.
     */
    private View view2131296471;
    private View view2131296472;
    private View view2131296473;
    private View view2131296474;
    private View view2131296475;
    private View view2131296476;
    private View view2131296821;
    private View view2131296503;
    private View view2131296504;
    private View view2131296505;
    private View view2131296506;
    private View view2131296507;
    private View view2131296508;
    private View view2131296509;
    private View view2131296969;
    /**
     * Holds the comment submit view, which has no field in the activity and is reachable only
     * through this binding.
     */
    private View view2131296934;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity window;
     * the content view must already be set or the required lookups throw.
     */
    @UiThread
    public TeacherContentActivity_ViewBinding(TeacherContentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it; those listeners keep the
     * activity reachable until unbind detaches them.
     */
    @UiThread
    public TeacherContentActivity_ViewBinding(final TeacherContentActivity target, View source) {
        this.target = target;

        // Scratch reference, reused for each view that needs both a field and a listener.
        View view;
        // Views without a click handler are found and type-checked in one call; the quoted text
        // appears only in the exception thrown when the id is missing or the view has another
        // class.
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field \'ivPortrait\'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field \'tvName\'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field \'tvPosition\'", TextView.class);
        target.tvSubjectHint = Utils.findRequiredViewAsType(source, R.id.tvSubjectHint, "field \'tvSubjectHint\'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field \'tvSubject\'", TextView.class);
        target.tvIntroduceHint = Utils.findRequiredViewAsType(source, R.id.tvIntroduceHint, "field \'tvIntroduceHint\'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field \'tvIntroduce\'", TextView.class);
        target.clIntroduceParent = Utils.findRequiredViewAsType(source, R.id.clIntroduceParent, "field \'clIntroduceParent\'", ConstraintLayout.class);
        target.tvImageHint = Utils.findRequiredViewAsType(source, R.id.tvImageHint, "field \'tvImageHint\'", TextView.class);
        // Clickable views take two steps: the untyped view is kept for its listener, and castView
        // checks its type before it goes into the activity field.
        view = Utils.findRequiredView(source, R.id.ivImage1, "field \'ivImage1\' and method \'onViewClicked\'");
        target.ivImage1 = Utils.castView(view, R.id.ivImage1, "field \'ivImage1\'", ImageView.class);
        // Kept apart from target.ivImage1 because unbind nulls the activity field before it
        // removes this listener.
        view2131296471 = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks on any such listener until a
        // runnable it posts to the main thread enables them again, so a fast double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view itself, so the shared handler can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImage2, "field \'ivImage2\' and method \'onViewClicked\'");
        target.ivImage2 = Utils.castView(view, R.id.ivImage2, "field \'ivImage2\'", ImageView.class);
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImage3, "field \'ivImage3\' and method \'onViewClicked\'");
        target.ivImage3 = Utils.castView(view, R.id.ivImage3, "field \'ivImage3\'", ImageView.class);
        view2131296473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Containers get no listener; the activity only changes their visibility.
        target.llImageParent1 = Utils.findRequiredViewAsType(source, R.id.llImageParent1, "field \'llImageParent1\'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivImage4, "field \'ivImage4\' and method \'onViewClicked\'");
        target.ivImage4 = Utils.castView(view, R.id.ivImage4, "field \'ivImage4\'", ImageView.class);
        view2131296474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImage5, "field \'ivImage5\' and method \'onViewClicked\'");
        target.ivImage5 = Utils.castView(view, R.id.ivImage5, "field \'ivImage5\'", ImageView.class);
        view2131296475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImage6, "field \'ivImage6\' and method \'onViewClicked\'");
        target.ivImage6 = Utils.castView(view, R.id.ivImage6, "field \'ivImage6\'", ImageView.class);
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llImageParent2 = Utils.findRequiredViewAsType(source, R.id.llImageParent2, "field \'llImageParent2\'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvImageMore, "field \'tvImageMore\' and method \'onViewClicked\'");
        target.tvImageMore = Utils.castView(view, R.id.tvImageMore, "field \'tvImageMore\'", TextView.class);
        view2131296821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvVideoHint = Utils.findRequiredViewAsType(source, R.id.tvVideoHint, "field \'tvVideoHint\'", TextView.class);
        // The trial-video button is wired like every other clickable view; the difference lies
        // only in how onViewClicked treats its id.
        view = Utils.findRequiredView(source, R.id.ivVideo, "field \'ivVideo\' and method \'onViewClicked\'");
        target.ivVideo = Utils.castView(view, R.id.ivVideo, "field \'ivVideo\'", ImageView.class);
        view2131296503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The six small video views repeat the image pattern: each is type-checked, stored in its
        // activity field and saved for unbind.
        view = Utils.findRequiredView(source, R.id.ivVideo1, "field \'ivVideo1\' and method \'onViewClicked\'");
        target.ivVideo1 = Utils.castView(view, R.id.ivVideo1, "field \'ivVideo1\'", ImageView.class);
        view2131296504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVideo2, "field \'ivVideo2\' and method \'onViewClicked\'");
        target.ivVideo2 = Utils.castView(view, R.id.ivVideo2, "field \'ivVideo2\'", ImageView.class);
        view2131296505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVideo3, "field \'ivVideo3\' and method \'onViewClicked\'");
        target.ivVideo3 = Utils.castView(view, R.id.ivVideo3, "field \'ivVideo3\'", ImageView.class);
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llVideoParent1 = Utils.findRequiredViewAsType(source, R.id.llVideoParent1, "field \'llVideoParent1\'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivVideo4, "field \'ivVideo4\' and method \'onViewClicked\'");
        target.ivVideo4 = Utils.castView(view, R.id.ivVideo4, "field \'ivVideo4\'", ImageView.class);
        view2131296507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVideo5, "field \'ivVideo5\' and method \'onViewClicked\'");
        target.ivVideo5 = Utils.castView(view, R.id.ivVideo5, "field \'ivVideo5\'", ImageView.class);
        view2131296508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVideo6, "field \'ivVideo6\' and method \'onViewClicked\'");
        target.ivVideo6 = Utils.castView(view, R.id.ivVideo6, "field \'ivVideo6\'", ImageView.class);
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llVideoParent2 = Utils.findRequiredViewAsType(source, R.id.llVideoParent2, "field \'llVideoParent2\'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvVideoMore, "field \'tvVideoMore\' and method \'onViewClicked\'");
        target.tvVideoMore = Utils.castView(view, R.id.tvVideoMore, "field \'tvVideoMore\'", TextView.class);
        view2131296969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The comment-area views are bound without listeners; the submit view below is the only
        // one in that area with a click handler.
        target.clCommentParent = Utils.findRequiredViewAsType(source, R.id.clCommentParent, "field \'clCommentParent\'", ConstraintLayout.class);
        target.tvCommentHint = Utils.findRequiredViewAsType(source, R.id.tvCommentHint, "field \'tvCommentHint\'", TextView.class);
        target.tvCommentMore = Utils.findRequiredViewAsType(source, R.id.tvCommentMore, "field \'tvCommentMore\'", TextView.class);
        target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rvCommentList, "field \'rvCommentList\'", RecyclerView.class);
        target.rlCommentParent = Utils.findRequiredViewAsType(source, R.id.rlCommentParent, "field \'rlCommentParent\'", RelativeLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field \'etComment\'", EditText.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field \'tvCommentNumber\'", TextView.class);
        // Only a listener is attached here, and the description names just the method because the
        // activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tvSubmitComment, "method \'onViewClicked\'");
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Because of CallSuper, any subclass that overrides this method must call the superclass
     * version.
     */
    @Override
    @CallSuper
    public void unbind() {
        TeacherContentActivity target = this.target;
        // A second call fails here instead of dereferencing the listener views, which the first
        // call has already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so a repeat call is rejected even if a later step
        // throws.
        this.target = null;

        // Every activity view field the constructor set is nulled, in the same order as it was
        // bound.
        target.ivPortrait = null;
        target.tvName = null;
        target.tvPosition = null;
        target.tvSubjectHint = null;
        target.tvSubject = null;
        target.tvIntroduceHint = null;
        target.tvIntroduce = null;
        target.clIntroduceParent = null;
        target.tvImageHint = null;
        target.ivImage1 = null;
        target.ivImage2 = null;
        target.ivImage3 = null;
        target.llImageParent1 = null;
        target.ivImage4 = null;
        target.ivImage5 = null;
        target.ivImage6 = null;
        target.llImageParent2 = null;
        target.tvImageMore = null;
        target.tvVideoHint = null;
        target.ivVideo = null;
        target.ivVideo1 = null;
        target.ivVideo2 = null;
        target.ivVideo3 = null;
        target.llVideoParent1 = null;
        target.ivVideo4 = null;
        target.ivVideo5 = null;
        target.ivVideo6 = null;
        target.llVideoParent2 = null;
        target.tvVideoMore = null;
        target.clCommentParent = null;
        target.tvCommentHint = null;
        target.tvCommentMore = null;
        target.rvCommentList = null;
        target.rlCommentParent = null;
        target.etComment = null;
        target.tvCommentNumber = null;

        // Detaching through the saved views breaks each listener's captured reference to the
        // activity; the submit view is handled last.
        view2131296471.setOnClickListener(null);
        view2131296471 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131296474.setOnClickListener(null);
        view2131296474 = null;
        view2131296475.setOnClickListener(null);
        view2131296475 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;
        view2131296504.setOnClickListener(null);
        view2131296504 = null;
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
        view2131296507.setOnClickListener(null);
        view2131296507 = null;
        view2131296508.setOnClickListener(null);
        view2131296508 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        // The submit view's listener is removed too, even though the activity never held that
        // view.
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
    }
}
