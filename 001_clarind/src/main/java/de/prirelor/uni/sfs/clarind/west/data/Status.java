/*
 * Possible test results; the CLI exits with a value's ordinal, so declaration order matters.
 */
package de.prirelor.uni.sfs.clarind.west.data;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Possible test results.
 *
 */
@XmlEnum(String.class)
public enum Status {

    SUCCESS,
    WARNING,
    CRITICAL,
    UNKNOWN,
    DEPENDENT
}
