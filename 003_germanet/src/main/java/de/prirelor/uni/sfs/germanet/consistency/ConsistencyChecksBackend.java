/*
 * Builds the concrete consistency checks that a caller then runs. There are two fixed sets:
 * initChecks fills thirteen slots with SQL-file checks and four dedicated check classes, and
 * initChecks2 fills three slots with SQL-file checks only. Most checks need only the
 * GermaNetAdmin; the compound check alone uses the GermaNet object. Each method writes into an
 * array held by the backend and returns that same array.
 */
package de.prirelor.uni.sfs.germanet.consistency;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNetAdmin;

/**
 * Backend responsible for initializing the consistency checks.
 */
public class ConsistencyChecksBackend {

    private GermaNetAdmin germaNetAdmin;
    private GermaNet germaNet;
    /**
     * These sizes must match the highest slot index used below plus one; writing beyond the size
     * throws ArrayIndexOutOfBoundsException.
     */
    private final int NUM_CHECKS = 13;
    private final int NUM_CHECKS2 = 3;
    /**
     * Arrays are created once per backend, so calling an init method again overwrites the same
     * slots and returns the same array object.
     */
    private ConsistencyCheck[] checks = new ConsistencyCheck[NUM_CHECKS];
    private ConsistencyCheck[] checks2 = new ConsistencyCheck[NUM_CHECKS2];

    public ConsistencyChecksBackend(GermaNet germaNet, GermaNetAdmin germaNetAdmin) {
        this.germaNet = germaNet;
        this.germaNetAdmin = germaNetAdmin;
    }

    /**
     * Initializes the available consistency checks.
     *
     * @return An array of the initialized checks
     */
    public ConsistencyCheck[] initChecks() {

        // All assignments share one try. If building one check throws, the rest are skipped and
        // their slots stay null, yet the array is still returned.
        try {
            checks[0] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_all_Synsets_having_Named-Entity-LU_and_Non-Named-Entity-LU.sql",
                    "Synsets that contain both Named Entitiy and non-Named-Entity lexical units");

            checks[1] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_all_Synsets_having_Artificial-LU_and_Non-Artificial-LU.sql",
                    "Synsets that contain both artificial and non-artificial lexical units");

            checks[2] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_all_Synsets_having_Artificial-LU_and_Named-Entity-LU.sql",
                    "Synsets that contain both Named Entitiy and artificial lexical units");

            checks[3] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_double_lex_rels.sql",
                    "Duplicate lexical relations");

            checks[4] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_double_con_rels.sql",
                    "Duplicate conceptual relations");

            checks[5] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_all_synsets_with_incomaptible_class_and_category.sql",
                    "Synsets that have disagreeing word class and word category");

            checks[6] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_all_Non-Artificial_lex-units_that_belong_to_Noun-Category_Synset_not_capitalized.sql",
                    "Non-capitalized lexical units who belong to a noun synset");

            // These two checks are given only the admin handle and take no description; each
            // supplies its own.
            checks[7] = new ILIindexesConsistencyCheck(germaNetAdmin);

            checks[8] = new SecondPathConsistencyCheck(germaNetAdmin);

            checks[9] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_non-Artificial_verbs_no_Frames_or_Examples.sql",
                    "Non-artificial verbs that do not have frames or example sentences");

            // Reads its own SQL file in its constructor, so an IOException here also lands in the
            // catch below.
            checks[10] = new ExampleFramesConsistencyCheck(germaNetAdmin, "Lexical-Units whose frames do not match example sentences");

            checks[11] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_BN-extension-Synsets_with_core_Hyponyms.sql",
                    "BN_extension-only synsets with core-synset hyopnyms");

            // Needs the in-memory GermaNet object, which the constructor stored only for this
            // check.
            checks[12] = new CompoundLemmaConsistencyCheck(germaNet);

        } catch (Exception ex) {
            System.err.println("Could not initialize consistency checks");
            ex.printStackTrace();
        }

        return checks;

    }

    /**
     * Initializes the second set of available consistency checks.
     *
     * @return An array of the initialized checks
     */
    public ConsistencyCheck[] initChecks2() {

        // Same pattern as initChecks: any failure leaves the later slots of checks2 null.
        try {
            checks2[0] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_all_nouns_without_compound_information.sql",
                    "Nouns without compound information");
            checks2[1] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_all_words_with_more_than_two_hypernyms.sql",
                    "Check if there are words with more than two hypernyms");
            checks2[2] = SqlConsistencyCheck.fromFile(germaNetAdmin, "/extract_all_compounds_with_duplicate_ids.sql",
                    "Get all compounds with duplicate compound_ids");

        } catch (Exception ex) {
            System.err.println("Could not initialize consistency checks");
            ex.printStackTrace();
        }

        return checks2;

    }
}
