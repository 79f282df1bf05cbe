/*
 * Feeds a ViewPager from a list of views that are already built. instantiateItem adds the view at
 * a position and returns it as the page key, and destroyItem removes it again. setViews swaps the
 * whole list.
 */
package word.search.sopa.deletras.help;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpPagerAdapter extends PagerAdapter
{
    private List<View> views = new ArrayList<>();

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object)
    {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE makes the pager discard and rebuild every page after
        // notifyDataSetChanged, so the list passed to setViews is what gets shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position)
    {
        View v = views.get(position);
        viewGroup.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view==object;
    }

    public void setViews(List<View> views)
    {
        // The adapter keeps its own list, and null or empty input leaves it with zero pages.
        this.views.clear();
        if (views != null && !views.isEmpty())
        {
            this.views.addAll(views);
        }
        notifyDataSetChanged();
    }
}
