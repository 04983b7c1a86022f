/*
 * Presents the owner's model items as an adapter list that hides the model's current item.
 * updateExcludedIndex finds that item's position by identity after refreshing the model; getCount
 * drops one from the size, and getItem shifts each position at or past the hidden slot up by one.
 * notifyDataSetChanged recomputes the hidden slot before notifying, so counts and positions stay
 * consistent with the model.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChoiceAdapter extends BaseAdapter {

	public final ChoicePresenter owner;
	public int excludedIndex = -1;

	public ChoiceAdapter(ChoicePresenter owner) {
		this.owner = owner;
		this.updateExcludedIndex();
	}

	/**
	 * Matches by reference, not equals; a null current item, or one no longer in the list, leaves
	 * nothing hidden (-1).
	 */
	public final void updateExcludedIndex() {
		ChoiceModel model = this.owner.model;
		ChoiceItem current = model.currentItem;
		if(current != null) {
			int index = 0;
			model.refresh();
			Iterator iterator = model.items.iterator();

			while(iterator.hasNext()) {
				if((ChoiceItem)iterator.next() == current) {
					this.excludedIndex = index;
					return;
				}

				++index;
			}
		}

		this.excludedIndex = -1;
	}

	@Override
	public final ChoiceItem getItem(int position) {
		ChoiceModel model = this.owner.model;
		model.refresh();
		ArrayList items = model.items;
		// With items A, B, C and B current, excludedIndex is 1 and getCount is 2; position 0 gives
		// A and position 1 reads index 2, giving C.
		int index = position;
		// Skip over the excluded item.
		if(this.excludedIndex >= 0 && position >= this.excludedIndex) {
			index = position + 1;
		}

		return (ChoiceItem)items.get(index);
	}

	@Override
	public final int getCount() {
		ChoiceModel model = this.owner.model;
		model.refresh();
		int count = model.items.size();
		if(this.excludedIndex < 0) {
			return count;
		} else {
			--count;
			return count;
		}
	}

	@Override
	public final long getItemId(int position) {
		return (long)position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = null;
		// The inflater is used only when no view is being recycled; the inflated layout must be a
		// ChoiceItemView for the cast below.
		if(convertView == null) {
			inflater = this.owner.inflater;
			convertView = inflater.inflate(2131558416, parent, false);
		}

		((ChoiceItemView)convertView).bind(this.getItem(position));
		return convertView;
	}

	@Override
	public final void notifyDataSetChanged() {
		// The hidden index must be updated first, because observers react to super's call by
		// reading getCount and getItem right away.
		this.updateExcludedIndex();
		super.notifyDataSetChanged();
	}
}
