package de.prirelor.uni.sfs.clarind.chainer.filters;

import de.prirelor.uni.sfs.clarind.chainer.api.Filter;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

/**
 * A Filter implementation that takes a profile and returns specified services
 * matching the profile.
 *
 */
public class ProfileFilter implements Filter<Service> {

    /**
     * Every call to filter matches against this same profile.
     */
    private final Profile profile;

    /**
     * Creates a filter from the profile.
     *
     * @param profile
     */
    public ProfileFilter(Profile profile) {
        this.profile = profile;
    }

    /**
     * Matches the service against the profile, returns a new service with I/O
     * specified if it matches, or null otherwise.
     *
     * @param service the input service
     * @return a service or null if it does not match the profile
     */
    @Override
    public Service filter(Service service) {
        // Null means no match. Otherwise the result is the service with its I/O restricted to the
        // profile.
        return profile.match(service);
    }
}
