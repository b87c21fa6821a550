/*
 * Robolectric tests that walk the generated R class by reflection and check each resource id
 * against the running app's resources. The checks are that type and entry names resolve back to
 * the field, layouts inflate, animations load, and XML files reach a start tag. They also check
 * that drawables and mipmaps give a Drawable, strings are non-empty, dimensions are positive, and
 * each style supplies one of two framework attributes. Every loop reads a field with getInt(null)
 * because R fields are static ints.
 */
package com.velvonex.sdk.mkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28, manifest = "src/main/AndroidManifest.xml")
public class RTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdOfRIsNamedBackByTheHost() throws Exception {
        // getClasses yields R's public nested classes, one per resource kind, so a field of
        // R.string must resolve to the type name "string".
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Field field : R.layout.class.getFields()) {
            // Inflating with a null root builds the layout on its own. An inflation error throws
            // and fails the test, and the field name serves as the message.
            assertNotNull(field.getName(), inflater.inflate(field.getInt(null), null));
        }
    }

    @Test
    public void everyAnimationLoads() throws Exception {
        for (Field field : R.anim.class.getFields()) {
            assertNotNull(field.getName(), AnimationUtils.loadAnimation(context, field.getInt(null)));
        }
    }

    @Test
    public void everyXmlOpensOnAStartTag() throws Exception {
        for (Field field : R.xml.class.getFields()) {
            XmlResourceParser parser = resources.getXml(field.getInt(null));
            // This skips START_DOCUMENT and any events before the root element. Reaching
            // END_DOCUMENT first means there is no element, and the assertion fails.
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            assertEquals(field.getName(), XmlPullParser.START_TAG, event);
        }
    }

    @Test
    public void everyDrawableAndMipmapGivesADrawable() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
            for (Field field : type.getFields()) {
                assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
            }
        }
    }

    @Test
    public void everyStringColourAndSizeHasAValue() throws Exception {
        for (Field field : R.string.class.getFields()) {
            assertTrue(field.getName(), !context.getString(field.getInt(null)).isEmpty());
        }
        for (Field field : R.color.class.getFields()) {
            // There is no assertion here: getColor throws for an id it cannot resolve, which fails
            // the test.
            context.getColor(field.getInt(null));
        }
        for (Field field : R.dimen.class.getFields()) {
            // A dimension of zero or less fails.
            assertTrue(field.getName(), resources.getDimension(field.getInt(null)) > 0);
        }
    }

    @Test
    public void everyStyleGivesWhatItsParentSets() throws Exception {
        int[] attrs = {android.R.attr.textSize, android.R.attr.windowIsFloating};
        // obtainStyledAttributes expects the attribute ids in ascending order.
        Arrays.sort(attrs);
        for (Field field : R.style.class.getFields()) {
            TypedArray values = resources.newTheme().obtainStyledAttributes(field.getInt(null), attrs);
            // getIndexCount counts only the attributes the style defines, either itself or through
            // a parent. A style that sets neither attribute fails.
            assertTrue(field.getName(), values.getIndexCount() > 0);
            values.recycle();
        }
    }
}
