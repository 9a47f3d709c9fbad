/*
 * Sorts File objects by lastModified in descending order, so the most recently changed file comes
 * first, using one shared instance.
 */
package app.fragment.actions;

import java.io.File;
import java.util.Comparator;

public final class WhatsappImageNewestFirstCopy implements Comparator {

    public final static WhatsappImageNewestFirstCopy instance = new WhatsappImageNewestFirstCopy();

    @Override
    public final int compare(Object first, Object second) {
        File f1 = (File) first;
        File f2 = (File) second;
        // Example: times 200 and 100 give -1, which puts the file at 200 first.
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        }
        return f1.lastModified() < f2.lastModified() ? 1 : 0;
    }
}
