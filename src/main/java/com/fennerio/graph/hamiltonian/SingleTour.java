/*
 * Holds one ordering of vertices as a closed tour and computes its total length lazily. Each tour
 * built through the constructor gets its own list of the same Vertex objects, so swapping
 * positions in one tour leaves the others unchanged.
 */
package com.fennerio.graph.hamiltonian;

import com.fennerio.graph.model.Vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleTour {
    private List<Vertex> tour = new ArrayList();
    /**
     * Zero means the length is not yet computed. setCity resets it, so the next getDistance call
     * recomputes.
     */
    private double distance = 0;

    public SingleTour(List<Vertex> tour) {
        List<Vertex> newTour = new ArrayList();

        // The new list is first padded with nulls to the source size, then each slot is
        // overwritten with the matching vertex.
        for (int i = 0; i < tour.size(); i++) {
            newTour.add(null);
        }

        for (int i = 0; i < tour.size(); i++) {
            newTour.set(i, tour.get(i));
        }

        this.tour = newTour;
    }

    public double getDistance() {
        if (distance == 0) {
            int tourDistance = 0;

            for (int cityIndex = 0; cityIndex < getTourSize(); ++cityIndex) {
                Vertex fromCity = getCity(cityIndex);
                Vertex destinationCity;

                if (cityIndex + 1 < getTourSize()) {
                    destinationCity = getCity(cityIndex + 1);
                } else {
                    // The last city links back to the first, so the length includes the closing
                    // edge.
                    destinationCity = getCity(0);
                }

                tourDistance += fromCity.distanceTo(destinationCity);
            }

            distance = tourDistance;
        }
        return distance;
    }

    public List<Vertex> getTour() {
        return this.tour;
    }

    public void generateIndividual() {
        // List.set does not grow the list, so the tour must already hold at least
        // Repository.getNumberOfCities() slots.
        for (int i = 0; i < Repository.getNumberOfCities(); i++) {
            setCity(i, Repository.getCity(i));
        }

        Collections.shuffle(tour);
    }

    public void setCity(int tourPosition, Vertex city) {
        tour.set(tourPosition, city);

        distance = 0;
    }

    public Vertex getCity(int tourPosition) {
        return (tour.get(tourPosition));
    }

    public int getTourSize() {
        return tour.size();
    }

    public String toString() {
        String geneString = "";

        for (int i = 0; i < getTourSize(); i++) {
            geneString += getCity(i) + " -> ";
        }
        return geneString;
    }
}
