package com.fennerio.datastructures.redblacktrees;

import static com.fennerio.datastructures.abstractview.DsTestSupport.iconOf;
import static com.fennerio.datastructures.abstractview.DsTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.constants.ColorConstants;
import com.fennerio.datastructures.avl.TreeShape;
import com.fennerio.datastructures.model.AVLNode;
import com.fennerio.screenhelper.ScreenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class RedBlackTreeScreensTest {

    @Test
    public void theoryShowsRulesAndInsertion() {
        Activity activity = Robolectric.buildActivity(RedBlackTreeActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.redBlackTheory1)).getText().toString().contains("The root is black"));
        assertTrue(((TextView) activity.findViewById(R.id.redBlackTheory4)).getText().toString().startsWith("Insertion"));
    }

    /**
     * The UI thread draws while the worker thread inserts the nodes: no drawing fails. A clash
     * needs an insert to fall inside a drawing, so four runs are drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawingWhileNodesAreInsertedNeverFails() {
        Activity activity = Robolectric.buildActivity(RedBlackTreeVisualizationActivity.class).setup().get();
        View view = activity.findViewById(R.id.redBlackView);
        ImageButton button = activity.findViewById(R.id.startRedBlackButton);
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int run = 0; run < 4; run++) {
            List<?> nodes = TreeShape.field(view, "nodes");
            button.performClick();
            long end = System.currentTimeMillis() + 10_000;
            while (nodes.size() < 9 && System.currentTimeMillis() < end) {
                view.draw(canvas);
            }
            idleUntil(() -> button.isEnabled(), null);
            button.performClick();
        }
    }

    /**
     * Where the left rotation's six moves (paths 0 to 5) end: x in 32nds of the width, and layer.
     */
    private static String leftRotationEnds(View view) {
        List<Path> paths = TreeShape.field(view, "paths");
        float layer = TreeShape.<Float>field(view, "layerPadding");
        float top = ScreenHelper.transformDensity((Activity) view.getContext(), 50);
        StringBuilder s = new StringBuilder();
        for (Path path : paths.subList(0, 6)) {
            PathMeasure measure = new PathMeasure(path, false);
            float[] end = new float[2];
            measure.getPosTan(measure.getLength(), end, null);
            s.append(Math.round(end[0] * 32 / view.getWidth())).append(':').append(Math.round((end[1] - top) / layer)).append(' ');
        }
        return s.toString().trim();
    }

    /**
     * The script ends with 19 at the root after the left and right rotations; nodes it never
     * recolours keep the red they were inserted with. The left rotation's moves end on the
     * places of the tree 32(19(10(1,16(12)),23),55(-,79)), also when they run one after another,
     * as a busy host may run them. Real path positions (native graphics) on a phone-sized screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void animationEndsWithRotatedRecolouredTree() throws Exception {
        Activity activity = Robolectric.buildActivity(RedBlackTreeVisualizationActivity.class).setup().get();
        View view = activity.findViewById(R.id.redBlackView);
        ImageButton button = activity.findViewById(R.id.startRedBlackButton);
        Field pool = RedBlackTreeVisualizerView.class.getDeclaredField("executorService");
        pool.setAccessible(true);
        pool.set(view, Executors.newSingleThreadExecutor());
        button.performClick();
        idleUntil(() -> button.isEnabled(), null);
        assertEquals(R.drawable.clear_icon, iconOf(button));

        // 10 to 1's place, 19 to 10's, 23 to 19's, then 1, 16 and 12 a layer down
        assertEquals("4:2 8:1 12:2 2:3 6:3 5:4", leftRotationEnds(view));
        assertEquals("1:2 10:1 12:3 16:2 19:0 23:2 32:1 55:2 79:3 [1-10, 10-16, 10-19, 12-16, 19-32, 23-32, 32-55, 55-79]",
                TreeShape.<AVLNode>of(view, AVLNode::getValue, AVLNode::getX, AVLNode::getY, AVLNode::getParent, true));
        TreeSet<Integer> red = new TreeSet<>();
        for (AVLNode node : TreeShape.<List<AVLNode>>field(view, "nodes")) {
            if (node.getColor() == Color.RED) {
                red.add(node.getValue());
            } else {
                assertEquals(ColorConstants.APP_BLACK, node.getColor());
            }
        }
        assertEquals("[10, 12, 32, 79]", red.toString());

        button.performClick();
        assertEquals(R.drawable.play_icon, iconOf(button));
        assertTrue(TreeShape.<List<?>>field(view, "nodes").isEmpty());
    }
}
