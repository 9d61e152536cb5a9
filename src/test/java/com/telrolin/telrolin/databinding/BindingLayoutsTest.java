package com.telrolin.telrolin.databinding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.telrolin.frame.base.EvaActivity;
import com.telrolin.frame.base.EvaFragment;
import com.telrolin.telrolin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every layout the mapper knows inflates through DataBindingUtil into the binding named after it,
 * with all its views found, and binds once with no data.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        // an activity's inflater, as the screens use: it also builds the <fragment> tags
        LayoutInflater inflater = Robolectric.buildActivity(Host.class).setup().get().getLayoutInflater();
        DataBinderMapper mapper = new DataBinderMapper();
        int count = 0;
        List<String> failed = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            int id = layout.getInt(null);
            if (mapper.getLayoutId("layout/" + name + "_0") != id) {
                continue;
            }
            count++;
            StringBuilder expected = new StringBuilder();
            for (String part : name.split("_")) {
                expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                assertEquals(expected + "Binding", binding.getClass().getSimpleName());
                for (Field field : binding.getClass().getFields()) {
                    if (View.class.isAssignableFrom(field.getType())) {
                        assertNotNull(field.getName(), field.get(binding));
                    }
                }
                binding.executePendingBindings();
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
        assertEquals(76, count);
    }

    /** An image bound with no address (avatars, covers, songs) shows the placeholder. */
    @Test
    public void anImageWithNoAddressShowsThePlaceholder() {
        LayoutInflater inflater = Robolectric.buildActivity(Host.class).setup().get().getLayoutInflater();
        VmGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.vm_group, null, false);
        binding.executePendingBindings();
        shadowOf(Looper.getMainLooper()).idle();  // Glide starts its requests with the page
        assertNotNull(binding.image.getDrawable());
    }

    /** The pages' host, with no page of its own. */
    public static class Host extends EvaActivity {
        @Override
        protected EvaFragment getFirstFragment() {
            return null;
        }
    }
}
