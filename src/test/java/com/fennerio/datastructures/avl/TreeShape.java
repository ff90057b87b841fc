package com.fennerio.datastructures.avl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;

/**
 * Reads the drawn tree of the AVL, rotation and red-black views: nodes in left-to-right order as
 * value:layer, then the drawn edges. A tree in binary-search order lists its keys ascending.
 * Robolectric's default (legacy) graphics has no real PathMeasure, so views that leave nodes where
 * the path positions put them are read by their edges only, or in native graphics.
 */
public final class TreeShape {

    private TreeShape() {
    }

    /** A field of the view or one of its superclasses (the node lists are protected or private). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object view, String name) {
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(view);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    public static <T> String of(Object view, Function<T, Object> value, Function<T, Float> x,
                                Function<T, Float> y, Function<T, T> parent, boolean withLayers) {
        List<T> nodes = new ArrayList<>(TreeShape.<List<T>>field(view, "nodes"));
        float layer = TreeShape.<Float>field(view, "layerPadding");
        float top = Float.MAX_VALUE;
        for (T n : nodes) {
            top = Math.min(top, y.apply(n));
        }
        nodes.sort(Comparator.comparing(x));
        StringBuilder s = new StringBuilder();
        TreeSet<String> edges = new TreeSet<>();
        for (T n : nodes) {
            if (withLayers) {
                s.append(value.apply(n)).append(':').append(Math.round((y.apply(n) - top) / layer)).append(' ');
            }
            T p = parent.apply(n);
            if (p != null) {
                String a = "" + value.apply(n);
                String b = "" + value.apply(p);
                edges.add(a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a);
            }
        }
        return s.append(edges).toString();
    }
}
