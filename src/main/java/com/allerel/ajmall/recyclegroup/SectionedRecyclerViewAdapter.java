/*
 * Lays several Sections end to end in one list, with each section adding its header, content rows
 * and footer to the adapter's positions. Every lookup walks the sections from the start and adds
 * up their row totals to find the section and offset of a position, so the totals are recomputed
 * on each call. A view type packs the section's index together with the kind of row, which lets
 * onCreateViewHolder find the section and layout from the type alone.
 */
package com.allerel.ajmall.recyclegroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter that shows a list of Sections one after another. */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds within a section; the view type is the section index times TYPES_PER_SECTION plus
     * one of these.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPES_PER_SECTION = 3;

    /**
     * The order of this list is the display order, and it also fixes each section's view types.
     */
    private final List<Section> sections = new ArrayList<>();

    /**
     * These methods only change the list; none of them notifies the RecyclerView of the change.
     */
    public void addSection(Section section) {
        sections.add(section);
    }

    public void removeSection(Section section) {
        sections.remove(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    /** The section that shows the row at this adapter position. */
    public Section getSectionForPosition(int position) {
        // Example: a section with a header, two rows and a footer covers positions 0 to 3, and a
        // following section of three rows covers 4 to 6, so position 5 returns the second section.
        int start = 0;
        for (Section section : sections) {
            int end = start + section.getSectionItemsTotal();
            if (position >= start && position < end) {
                return section;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int offset = position - start;
                int type;
                if (section.hasHeader() && offset == 0) {
                    type = TYPE_HEADER;
                } else if (section.hasFooter() && offset == total - 1) {
                    type = TYPE_FOOTER;
                } else {
                    type = TYPE_ITEM;
                }
                // Example with those sections: position 5 is offset 1 in section 1, a content row,
                // so the type is 1 * 3 + 2 = 5.
                return i * TYPES_PER_SECTION + type;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Division recovers the section index and the remainder gives the row kind; type 5 gives
        // section 1 and kind 2, a content row.
        Section section = sections.get(viewType / TYPES_PER_SECTION);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % TYPES_PER_SECTION) {
            case TYPE_HEADER:
                return section.getHeaderViewHolder(inflate(inflater, section.getHeaderResourceId(), parent));
            case TYPE_FOOTER:
                return section.getFooterViewHolder(inflate(inflater, section.getFooterResourceId(), parent));
            default:
                return section.getItemViewHolder(inflate(inflater, section.getItemResourceId(), parent));
        }
    }

    private View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * A position past the last section binds nothing, unlike the lookups above, which throw.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int offset = position - start;
                if (section.hasHeader()) {
                    if (offset == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    offset--;
                }
                // This is tested against the section's last position, not the decremented offset.
                // Position 2 in the first example section has offset 1 after the header, is not
                // the footer at 3, and binds content row 1.
                if (section.hasFooter() && position == start + total - 1) {
                    section.onBindFooterViewHolder(holder);
                    return;
                }
                section.onBindItemViewHolder(holder, offset);
                return;
            }
            start += total;
        }
    }
}
