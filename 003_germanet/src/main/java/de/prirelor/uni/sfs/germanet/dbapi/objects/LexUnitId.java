/*
 * Maps lex_unit_id_table, which pairs a textual identifier, used as the primary key, with an
 * integer id that a unique constraint keeps distinct across rows. Queries look entries up by
 * either side of the pair, so the table can translate a text id to its number and back. Equality
 * and hashing use only the text id, consistent with it being the key.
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
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint on id means no two text ids can share one integer.
 */
@Entity
@Table(name = "lex_unit_id_table", uniqueConstraints = {
  @UniqueConstraint(columnNames = {"id"})})
@NamedQueries(
    {
        @NamedQuery(name = "LexUnitId.findAll", query = "SELECT l FROM LexUnitId l")
        , @NamedQuery(name = "LexUnitId.findByTextId", query = "SELECT l FROM LexUnitId l WHERE l.textId = :textId")
        , @NamedQuery(name = "LexUnitId.findById", query = "SELECT l FROM LexUnitId l WHERE l.id = :id")
    })
public class LexUnitId implements Serializable {

  private static final long serialVersionUID = 1L;
  // The text id is assigned by the caller, since there is no generator. The integer id is a
  // primitive that stays 0 until it is set.
  @Id
  @Basic(optional = false)
  @Column(name = "text_id", nullable = false, length = Integer.MAX_VALUE)
  private String textId;
  @Basic(optional = false)
  @Column(name = "id", nullable = false)
  private int id;

  public LexUnitId() {
  }

  public LexUnitId(String textId) {
    this.textId = textId;
  }

  public LexUnitId(String textId, int id) {
    this.textId = textId;
    this.id = id;
  }

  public String getTextId() {
    return textId;
  }

  public void setTextId(String textId) {
    this.textId = textId;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  // Only the text id takes part, so two objects with the same text id and different integer ids
  // are equal and hash alike. A null text id hashes to 0.
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (textId != null ? textId.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof LexUnitId)) {
      return false;
    }
    LexUnitId other = (LexUnitId) object;
    if ((this.textId == null && other.textId != null) || (this.textId != null && !this.textId.equals(other.textId))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Prints the text id only, never the integer id.
    return "germanet.entity.LexUnitIdTable[textId=" + textId + "]";
  }
}
