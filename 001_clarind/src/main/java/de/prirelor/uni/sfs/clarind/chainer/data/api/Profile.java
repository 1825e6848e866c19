package de.prirelor.uni.sfs.clarind.chainer.data.api;

/**
 * One value per feature, describing a document.
 */
public interface Profile extends IO {

    /**
     * Returns a copy of the service with its input narrowed to this profile, or null if it does
     * not match.
     */
    Service match(Service service);

    /**
     * Returns the profile of the document after running the service on it, or null if the
     * service does not match.
     */
    Profile after(Service service);

    boolean isSubsetOf(Profile profile);
}
