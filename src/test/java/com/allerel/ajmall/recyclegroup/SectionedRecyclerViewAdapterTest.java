/*
 * Builds a SectionedRecyclerViewAdapter from small Rows sections and checks how adapter positions
 * map onto them. Rows gives each section a fixed item count and passes its header and footer
 * arguments on to Section. As the counts asserted here show, a zero argument adds no row. The
 * tests check the total count, which section owns each position, the view type of each kind of
 * row, and that removing sections takes their rows out.
 */
package com.allerel.ajmall.recyclegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Rows of the sections follow one another; a row's position finds its section. */
public class SectionedRecyclerViewAdapterTest {

    /**
     * A minimal section whose only variable is how many item rows it reports.
     */
    private static class Rows extends Section {
        final int count;

        Rows(int header, int footer, int count) {
            super(header, footer, 1);
            this.count = count;
        }

        @Override
        public int getContentItemsTotal() {
            return count;
        }

        /**
         * These tests never attach a RecyclerView, so no holder is ever asked for.
         */
        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return null;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void positionsRunThroughTheSectionsInOrder() {
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
        Rows first = new Rows(0, 0, 1);
        Rows second = new Rows(2, 3, 2);
        Rows third = new Rows(0, 0, 1);
        adapter.addSection(first);
        adapter.addSection(second);
        adapter.addSection(third);

        // The second section has a header, a footer and two items, four rows, between the single
        // rows of the other two: 6 in all, positions 0 to 5.
        assertEquals(1 + 4 + 1, adapter.getItemCount());
        List<Section> owners = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position is looked up, so the asserts below cover each section's first and
            // last row.
            owners.add(adapter.getSectionForPosition(i));
        }
        assertSame(first, owners.get(0));
        for (int i = 1; i <= 4; i++) {
            assertSame(second, owners.get(i));
        }
        assertSame(third, owners.get(5));
        // header, item, item, footer of the second section
        assertEquals(3 * 1 + 0, adapter.getItemViewType(1));
        // Each expected type is the section's index times three plus an offset: 0 for a header, 2
        // for an item, 1 for a footer. Position 2 is the second section's first item, so its type
        // is 3 × 1 + 2 = 5.
        assertEquals(3 * 1 + 2, adapter.getItemViewType(2));
        assertEquals(3 * 1 + 1, adapter.getItemViewType(4));
    }

    @Test
    public void removingASectionTakesItsRowsAway() {
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
        Rows first = new Rows(0, 0, 1);
        Rows second = new Rows(0, 0, 1);
        adapter.addSection(first);
        adapter.addSection(second);

        // Removing the section found at position 0 shifts the second section's only row down to
        // position 0.
        adapter.removeSection(adapter.getSectionForPosition(0));
        assertEquals(1, adapter.getItemCount());
        assertSame(second, adapter.getSectionForPosition(0));

        // Once every section is removed, the adapter reports no rows at all.
        adapter.removeAllSections();
        assertEquals(0, adapter.getItemCount());
    }
}
