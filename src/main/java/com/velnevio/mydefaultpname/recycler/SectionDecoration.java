/*
 * Draws section headers over a RecyclerView from a list of Sections indexed by adapter position.
 * getItemOffsets reserves headerHeight of space above each row that starts a section, and
 * onDrawOver paints one shared header view at each place it is needed. setSections must be called
 * before the first layout pass, since both callbacks read the list; rows past its end get no
 * header. In sticky mode the topmost header stays pinned to the top edge. The public constructors
 * use headerHeight as the padding too; SectionDecorationBuilder lets padding differ.
 */
package com.velnevio.mydefaultpname.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

import java.util.List;

/**
 * Item decoration that draws section headers above the rows of a RecyclerView.
 */
public final class SectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * How far above a row's top the header is drawn; when equal to headerHeight the header fills
     * exactly the gap getItemOffsets reserves.
     */
    private final int headerPadding;
    private final int headerHeight;
    private final boolean sticky;
    private final int backgroundColor;
    private final int textColor;

    /**
     * One view is reused for every header; onDrawOver changes its text and draws it several times
     * per pass.
     */
    private View headerView;
    private TextView headerText;

    private List<Section> sections;


    /**
     * Builder path: padding stays 0 unless setHeaderPadding is called, so headers are drawn
     * starting at the row's top edge rather than in the gap above it.
     */
    private SectionDecoration(SectionDecorationBuilder builder) {
        this.headerHeight = builder.headerHeight;
        this.headerPadding = builder.headerPadding;
        this.sticky = builder.sticky;
        this.backgroundColor = builder.backgroundColor;
        this.textColor = builder.textColor;
    }

    public final void setSections(final List<Section> sections) {
        this.sections = sections;
    }

    /**
     * Sticky headers with black background and white text.
     */
    public SectionDecoration(final int headerHeight) {
        this(headerHeight, true, Color.BLACK, Color.WHITE);
    }

    public SectionDecoration(final int headerHeight, final boolean sticky, final int backgroundColor, final int textColor) {
        this.headerPadding = headerHeight;
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int currentIndexInAdapter = parent.getChildAdapterPosition(view);
        // With sections A(start), A, B(start), only positions 0 and 2 get outRect.top =
        // headerHeight; any other row keeps the offsets set by super.
        if (currentIndexInAdapter >= 0 && currentIndexInAdapter < this.sections.size() && this.sections.get(currentIndexInAdapter).getStartsSection()) {
            outRect.top = this.headerHeight;
        }

    }

    @Override
    public final void onDrawOver(final Canvas c, final RecyclerView rv, final RecyclerView.State s) {
        super.onDrawOver(c, rv, s);

        // The header view is created and measured once, using the RecyclerView's size at its first
        // draw; later size changes do not measure it again.
        if (this.headerView == null) {
            this.headerView = LayoutInflater.from(rv.getContext()).inflate(R.layout.recycler_section_header, rv, false);
            this.headerText = (TextView) this.headerView.findViewById(R.id.section_header_tv);
            this.headerView.setBackground(new ColorDrawable(this.backgroundColor));
            this.headerText.setTextColor(this.textColor);

            final View header = this.headerView;
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY);

            // getChildMeasureSpec applies the header layout's own width and height, so
            // match_parent becomes the list width minus its horizontal padding.
            final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    rv.getPaddingLeft() + rv.getPaddingRight(),
                    header.getLayoutParams().width);
            final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    rv.getPaddingTop() + rv.getPaddingBottom(),
                    header.getLayoutParams().height);

            header.measure(childWidth, childHeight);
            // Laid out at the origin so the canvas translation alone decides where each copy
            // appears.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }

        CharSequence previousHeader;
        // Starting from "" makes the first visible row with a title draw a header even when it is
        // mid-section, which is what produces the pinned header in sticky mode.
        previousHeader = "";
        for (int i = 0; i < rv.getChildCount(); i++) {

            final View child = rv.getChildAt(i);
            final int adapterPosition = rv.getChildAdapterPosition(child);

            if (adapterPosition >= 0 && adapterPosition < this.sections.size()) {

                final CharSequence title = this.sections.get(adapterPosition).getText();
                // Text is set before the check; because the view is shared, each drawn header
                // shows the title of the row it sits above.
                this.headerText.setText(title);

                // Consecutive rows with the same title and no section start draw nothing, so one
                // header covers the whole run.
                if (!previousHeader.equals(title) || this.sections.get(adapterPosition).getStartsSection()) {

                    // drawHeader

                    final View header = this.headerView;

                    // save and restore undo each translation, so every header starts from the
                    // unshifted canvas.
                    c.save();

                    if (this.sticky) {
                        // Row top 20 with padding 48: non-sticky draws at -28, partly off screen,
                        // sticky clamps to 0; a row at 300 draws at 252 in both modes.
                        c.translate(0, Math.max(0, child.getTop() - this.headerPadding));
                    } else {
                        c.translate(0, child.getTop() - this.headerPadding);
                    }

                    header.draw(c);
                    c.restore();

                    previousHeader = title;
                }
            }

        }

    }

    /**
     * Defaults match the one-argument constructor except padding, which is 0 here instead of
     * headerHeight.
     */
    public static final class SectionDecorationBuilder {

        private final int headerHeight;
        private int headerPadding;
        private boolean sticky = true;
        private int backgroundColor = Color.BLACK;
        private int textColor = Color.WHITE;

        public SectionDecorationBuilder(int headerHeight) {
            this.headerHeight = headerHeight;
        }

        public final SectionDecorationBuilder setHeaderPadding(int headerPadding) {
            this.headerPadding = headerPadding;
            return this;
        }

        public final SectionDecorationBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public final SectionDecorationBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public final SectionDecorationBuilder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public final SectionDecoration build() {
            return new SectionDecoration(this);
        }
    }

    /**
     * Holds configuration for a given item in the overall list of items for the
     * {@link android.support.v7.widget.RecyclerView.Adapter}.
     */
    public static final class Section {

        /**
         * text is the header title; startsSection asks for reserved space and a forced header
         * above the row.
         */
        private final CharSequence text;
        private final boolean startsSection;

        public Section(final CharSequence text, final boolean startsSection) {
            this.text = text;
            this.startsSection = startsSection;
        }

        public final CharSequence getText() {
            return text;
        }

        public final boolean getStartsSection() {
            return startsSection;
        }
    }
}
