/*
 * Finds compounds whose compound strings are equal but whose head, modifiers, modifier categories,
 * compound property or head property differ. runCheck starts a fresh report buffer, and
 * checkCompounds walks the compound list from GermaNet to fill it, one line per offending
 * compound. isEqual does the field-by-field comparison for each pair within a group. The check
 * passes only when no line was written, and getReport always puts the description in front, even
 * when the report is empty.
 */
package de.prirelor.uni.sfs.germanet.consistency;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Compound;

import java.util.ArrayList;
import java.util.List;

/*
 * Check if Compounds that have the same source lemma also have the same features
 */

public class CompoundLemmaConsistencyCheck implements ConsistencyCheck {

    private GermaNet germaNet;
    private String report = "";
    /**
     * Replaced on each runCheck, so lines from an earlier run never leak into the next report;
     * checkCompounds relies on runCheck having created it first.
     */
    private StringBuilder reportBuilder;

    public CompoundLemmaConsistencyCheck(GermaNet germaNet) {
        this.germaNet = germaNet;
    }

    @Override
    public boolean runCheck() {
        reportBuilder = new StringBuilder();
        this.checkCompounds();

        this.report = reportBuilder.toString();
        return report.isEmpty();
    }

    @Override
    public String getReport() {
        return getDescription() + ":\n" + this.report;
    }

    @Override
    public String getDescription() {
        return "Compounds with features that do not match";
    }

    /**
     * Two compounds agree only if all seven fields agree; the first mismatch returns false at
     * once. Head and first modifier are compared with equals directly, so both must be non-null on
     * c1. The optional fields match when both are null, or when both are present and equal.
     */
    public boolean isEqual(Compound c1, Compound c2) {
        if (!c1.getHead().equals(c2.getHead())) {
            return false;
        }
        if (!c1.getModifier1().equals(c2.getModifier1())) {
            return false;
        }
        if (!((c1.getModifier2() == null && c2.getModifier2() == null) || (c1.getModifier2() != null && c2.getModifier2() != null && c1.getModifier2().equals(c2.getModifier2())))) {
            return false;
        }

        // Property and category wrappers are compared by their getProperty/getCategory values, not
        // as objects.
        if (!((c1.getCompProperty() == null && c2.getCompProperty() == null) || (c1.getCompProperty() != null && c2.getCompProperty() != null && c1.getCompProperty().getProperty().equals(c2.getCompProperty().getProperty())))) {
            return false;
        }

        if (!((c1.getMod1Category() == null && c2.getMod1Category() == null) || (c1.getMod1Category() != null && c2.getMod1Category() != null && c1.getMod1Category().getCategory().equals(c2.getMod1Category().getCategory())))) {
            return false;
        }

        if (!((c1.getMod2Category() == null && c2.getMod2Category() == null) || (c1.getMod2Category() != null && c2.getMod2Category() != null && c1.getMod2Category().getCategory().equals(c2.getMod2Category().getCategory())))) {
            return false;
        }

        if (!((c1.getHeadProperty() == null && c2.getHeadProperty() == null) || (c1.getHeadProperty() != null && c2.getHeadProperty() != null && c1.getHeadProperty().getProperty().equals(c2.getHeadProperty().getProperty())))) {
            return false;
        }

        return true;
    }

    /**
     * Only adjacent compounds with the same compound string are grouped, so the list must be
     * ordered by that string. The first element is taken off before the loop; with no compounds
     * there is nothing to report.
     */
    public void checkCompounds() {

        List<Compound> compounds = germaNet.getCompounds();
        // Gets every member of a mixed group, possibly several per compound string, in the order
        // their indexes were first recorded.
        List<Compound> doublesWithDifferences = new ArrayList<Compound>();

        // Holds the current run of equal compound strings; it is cleared whenever a run ends,
        // whatever its size.
        List<Compound> temp = new ArrayList<Compound>();

        if (compounds.isEmpty()) {
            return;
        }
        Compound previous = compounds.remove(0);
        // Keeps the run's first member from being added more than once: it joins temp only on the
        // first match, and later matches add just the new compound.
        boolean prevAdded = false;
        // Uses indexes into the current run rather than the compounds themselves, so a member
        // found in several differing pairs is reported once.
        List<Integer> tempCompoundIndexes = new ArrayList<Integer>();

        // A null after the last compound closes the last run, so that run is judged too.
        for (int c = 0; c <= compounds.size(); c++) {
            Compound compound = c < compounds.size() ? compounds.get(c) : null;

            // An equal string extends the run; anything else, including the closing null, ends it.
            if (compound != null && compound.getCompound().equals(previous.getCompound())) {
                if (!prevAdded) {
                    temp.add(previous);
                    prevAdded = true;
                }
                temp.add(compound);
            } else {
                if (temp.size() > 1) {

                    Compound[] tempCompounds = new Compound[temp.size()];

                    for (int i = 0; i < tempCompounds.length; i++) {
                        tempCompounds[i] = temp.get(i);
                    }

                    // Every pair in the run is compared. With A, A, B (B differing): pair (0,1)
                    // matches, (0,2) adds 0 and 2, and (1,2) adds 1, so all three are reported in
                    // the order 0, 2, 1.
                    for (int i = 0; i < tempCompounds.length; i++) {
                        for (int k = i + 1; k < tempCompounds.length; k++) {
                            if (!isEqual(tempCompounds[i], tempCompounds[k])) {
                                if (!tempCompoundIndexes.contains(i)) {
                                    tempCompoundIndexes.add(i);
                                }

                                if (!tempCompoundIndexes.contains(k)) {
                                    tempCompoundIndexes.add(k);
                                }
                            }
                        }
                    }

                    for (int i : tempCompoundIndexes) {
                        doublesWithDifferences.add(tempCompounds[i]);
                    }

                    temp.clear();
                    tempCompoundIndexes.clear();

                } else {
                    temp.clear();
                }
                prevAdded = false;
            }
            // On the last pass this sets previous to null, but the loop ends right after, so it is
            // never read.
            previous = compound;
        }

        for (Compound compound : doublesWithDifferences) {
            reportBuilder.append(compound.toString() + "\n");
        }

    }

}
