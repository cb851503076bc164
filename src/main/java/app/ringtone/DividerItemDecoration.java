/*
 * Draws a horizontal line under each RecyclerView child and reserves matching space below it, all
 * with one shared Paint. getItemOffsets adds the stroke width as bottom space for every item whose
 * layout position is below the state's item count. onDraw draws the line halfway into that gap,
 * moves it with the child's translation and fades it with the child's alpha.
 */
package app.ringtone;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;
    /**
     * Holds the color's own alpha from construction, so onDraw scales from a fixed base; reading
     * the paint's alpha after each setAlpha would compound the fading.
     */
    public final int alpha;

    public DividerItemDecoration(int color,float strokeWidth){
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStrokeWidth(strokeWidth);
        this.alpha=paint.getAlpha();
    }

    @Override
    public void getItemOffsets(final Rect outRect,final  View view,final RecyclerView parent,final RecyclerView.State state) {
        // Holders at or past the state's item count get an empty rect instead of the gap.
        if(((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition()<state.getItemCount()){
            // The width is truncated, so a stroke of 2.5 reserves 2 pixels.
            outRect.set(0,0,0,(int)this.paint.getStrokeWidth());
        }else{
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(final Canvas c,final RecyclerView parent,final RecyclerView.State state) {
        // Puts the line at the middle of the reserved gap: a stroke of 4 gives an offset of 2.
        int offset = (int) (this.paint.getStrokeWidth()/2);

        for(int i=0; i<parent.getChildCount() ;i++){
            final View child = parent.getChildAt(i);
            if(((RecyclerView.LayoutParams)child.getLayoutParams()).getViewLayoutPosition()<state.getItemCount()){
                // A child at alpha 0.5 with a color alpha of 255 draws the line at 127.
                paint.setAlpha((int)(child.getAlpha() * alpha));

                float posY = child.getBottom() + offset;
                float translatedPosY = posY + child.getTranslationY();

                float posX1 = child.getLeft();
                float translatedPosX1 = posX1 + child.getTranslationX();

                float posX2 = child.getRight();
                float translatedPosX2 = posX2 + child.getTranslationX();

                c.drawLine(translatedPosX1,translatedPosY,translatedPosX2,translatedPosY,this.paint);
            }
        }
    }
}
