package com.fennerio.graph.hamiltonian;

import com.fennerio.graph.model.Vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the current Hamiltonian run: HamiltonianCycleView hands over its vertexes when a
 * run starts, and SingleTour builds its first tour from them.
 */
public class Repository {
    private static List<Vertex> cities = new ArrayList<>();

    public static void setCities(List<Vertex> vertexes) {
        cities = new ArrayList<>(vertexes);
    }

    public static int getNumberOfCities() {
        return cities.size();
    }

    public static Vertex getCity(int index) {
        return cities.get(index);
    }
}
