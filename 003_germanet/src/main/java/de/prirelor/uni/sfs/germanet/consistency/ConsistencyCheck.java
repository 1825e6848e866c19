package de.prirelor.uni.sfs.germanet.consistency;

/**
 * Interface for consistency checks.
 */
public interface ConsistencyCheck {

    /**
     * Runs the consistency check.
     *
     * @return true if check passed, false otherwise
     */
    public boolean runCheck();

    /**
     * Returns a textual report of the results of the last consistency check.
     *
     * @return The generated report
     */
    public String getReport();

    /**
     * Returns a human-readable description of the consistency check.
     *
     * @return The description
     */
    public String getDescription();
}
