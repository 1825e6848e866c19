/*
 * Maps a fixed vocabulary of frame strings that Frame and Example both point to. The named queries
 * look up a type by its exact frame string or by its id, and findAll loads the whole vocabulary.
 */
package de.prirelor.uni.sfs.germanet.dbapi.objects;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Entity for a syntactic frame such as NN.AN, shared by frames and examples.
 */
@Entity
@Table(name = "frame_type_table")
@NamedQueries(
    {
        @NamedQuery(name = "FrameType.findAll", query = "SELECT t FROM FrameType t")
        , @NamedQuery(name = "FrameType.findByFrame", query = "SELECT t FROM FrameType t WHERE t.frame = :frame")
        , @NamedQuery(name = "FrameType.findById", query = "SELECT t FROM FrameType t WHERE t.id = :id")
    })
public class FrameType implements Serializable {

  private static final long serialVersionUID = 1L;
  // Preset rows of a vocabulary, never created by the code, so no generator.
  @Id
  @Basic(optional = false)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Basic(optional = false)
  @Column(name = "frame", nullable = false, length = Integer.MAX_VALUE)
  private String frame;

  public FrameType() {
  }

  // Unboxes id. Rows loaded from the table always carry an id, but an instance built with the
  // no-arg constructor does not, and this call then throws NullPointerException.
  public int getId() {
    return id;
  }

  public String getFrame() {
    return frame;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof FrameType)) {
      return false;
    }
    FrameType other = (FrameType) object;
    return id == null ? other.id == null : id.equals(other.id);
  }

  @Override
  public String toString() {
    // String conversion yields the frame text, e.g. NN.AN.
    return frame;
  }
}
