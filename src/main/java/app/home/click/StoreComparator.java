package app.home.click;

import java.util.Comparator;

import app.salesman.signin.model.StoreInfo;

/**
 * The order in which the sign-in map adds its store markers: the selected store last, so that its
 * marker lies above the others; the others from north to south, so that nearer-the-bottom
 * markers overlap those above them.
 */
public class StoreComparator implements Comparator<StoreInfo> {

    private final SignInFragment fragment;

    public StoreComparator(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(StoreInfo a, StoreInfo b) {
        if (a.isCurrentPositionSelected != b.isCurrentPositionSelected) {
            return a.isCurrentPositionSelected ? 1 : -1;
        }
        return Double.compare(b.latitude, a.latitude);
    }
}
