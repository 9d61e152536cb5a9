package com.telrolin.telrolin.common.view.image9;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The comment photos: with a choose listener the grid edits (an add cell below nine images, a
 * delete button on each), getRealList holds only the images and is an ArrayList (Router casts
 * it); without one it only shows images and hides when there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class Image9ListViewTest {

    @Test
    public void editingKeepsTheRealListAndTheAddCell() {
        final List<List<String>> asked = new ArrayList<>();
        Image9ListView image9 = new Image9ListView(RuntimeEnvironment.getApplication());
        image9.setOnChoosePhotoListner(new Image9ListView.OnChoosePhotoListner() {
            @Override
            public void onChoosePhoto(List<String> list) {
                asked.add(new ArrayList<>(list));
            }
        });
        assertEquals(1, image9.getChildCount());

        image9.setEditImageList(Arrays.asList("/a.jpg", "/b.jpg"));
        image9.addEditImage("/c.jpg");
        assertTrue(image9.getRealList() instanceof ArrayList);
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg"), image9.getRealList());
        image9.getChildAt(3).performClick();
        assertEquals(Collections.singletonList(image9.getRealList()), asked);

        image9.getChildAt(1).findViewById(com.telrolin.telrolin.R.id.btn_delete).performClick();
        assertEquals(Arrays.asList("/a.jpg", "/c.jpg"), image9.getRealList());

        image9.setEditImageList(Collections.nCopies(9, "/x.jpg"));
        assertEquals(9, image9.getChildCount());
    }

    @Test
    public void showingHidesAnEmptyGrid() {
        Image9ListView image9 = new Image9ListView(RuntimeEnvironment.getApplication());
        image9.setImageList(null);
        assertEquals(View.GONE, image9.getVisibility());
        image9.setImageList(Arrays.asList("/a.jpg"));
        assertEquals(View.VISIBLE, image9.getVisibility());
        assertEquals(View.GONE, image9.getChildAt(0).findViewById(com.telrolin.telrolin.R.id.btn_delete).getVisibility());
    }
}
