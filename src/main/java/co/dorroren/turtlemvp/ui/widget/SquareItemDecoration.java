package co.dorroren.turtlemvp.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap of the given number of pixels between the cells of a grid, with none at its outer
 * edges. The gap is shared out over the columns, so their widths differ by a pixel at most.
 */
public class SquareItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SquareItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // For 4 columns and a gap of 3 px, left+right per column are 0+3, 0+2, 1+1, 2+0, so each
        // pair of neighbours is 3 px apart.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        if (position >= spanCount) {
            outRect.top = mSpace;
        }
    }
}
