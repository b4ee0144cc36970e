/*
 * Checks the generated data-binding mapper under Robolectric. getDataBinder builds the binding
 * class for a layout id when the inflated root carries the tag it expects, throws when that tag is
 * wrong or null, and returns null for an id that is not a known layout. getLayoutId maps tag
 * strings back to layout ids, with 0 for unknown or null tags.
 */
package com.uni.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.uni.android.databinding.DialogInspectionBinding;
import com.uni.android.databinding.ItemBaseSelectBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    /**
     * Inflates dialog_inspection and overwrites the root's tag, so a test can pair a real layout
     * with any tag, including null.
     */
    private static View tagged(Object tag) {
        View view = View.inflate(RuntimeEnvironment.getApplication(), R.layout.dialog_inspection, null);
        view.setTag(tag);
        return view;
    }

    @Test
    public void aKnownLayoutWithItsTagGivesItsBinding() {
        View view = View.inflate(RuntimeEnvironment.getApplication(), R.layout.dialog_inspection, null);
        assertTrue(mapper.getDataBinder(null, view, R.layout.dialog_inspection) instanceof DialogInspectionBinding);
        View item = View.inflate(RuntimeEnvironment.getApplication(), R.layout.item_base_select, null);
        assertTrue(mapper.getDataBinder(null, item, R.layout.item_base_select) instanceof ItemBaseSelectBinding);
    }

    @Test
    public void aWrongOrMissingTagThrowsAndAnUnknownLayoutGivesNull() {
        // The same layout with a tag ending in _1 is rejected with IllegalArgumentException, and a
        // null tag fails with a RuntimeException.
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, tagged("layout/dialog_inspection_1"), R.layout.dialog_inspection));
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, tagged(null), R.layout.dialog_inspection));
        assertNull(mapper.getDataBinder(null, tagged("layout/dialog_inspection_0"), R.string.app_name));
    }

    @Test
    public void getLayoutIdMapsKnownTagsOnly() {
        assertEquals(R.layout.fragment_staff, mapper.getLayoutId("layout/fragment_staff_0"));
        // item_base_select is known only under its layout-v21 tag, so its plain layout/ tag maps
        // to 0.
        assertEquals(R.layout.item_base_select, mapper.getLayoutId("layout-v21/item_base_select_0"));
        assertEquals(0, mapper.getLayoutId("layout/item_base_select_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }
}
