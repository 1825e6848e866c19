/*
 * JPA entity that maps one row of word_class_table to an id and a name, with named queries for all
 * rows and for rows of a given name. Equality and hashing use only the id, and toString returns
 * just the name.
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
 * Entity for a word class, the semantic field of a synset.
 */
@Entity
@Table(name = "word_class_table")
@NamedQueries(
    {
        // The name is bound through :wordClass; the column is declared only as non-null, so the
        // query returns a list.
        @NamedQuery(name = "WordClass.findAll", query = "SELECT t FROM WordClass t")
        , @NamedQuery(name = "WordClass.findByWordClass", query = "SELECT t FROM WordClass t WHERE t.wordClass = :wordClass")
    })
public class WordClass implements Serializable {

  private static final long serialVersionUID = 1L;
  // Preset rows of a vocabulary, never created by the code, so no generator.
  @Id
  @Basic(optional = false)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Basic(optional = false)
  @Column(name = "word_class", nullable = false, length = Integer.MAX_VALUE)
  private String wordClass;

  public WordClass() {
  }

  // Returns a primitive int, so the Integer id is unboxed; read it only from rows whose id is set.
  public int getId() {
    return id;
  }

  public String getWordClass() {
    return wordClass;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof WordClass)) {
      return false;
    }
    WordClass other = (WordClass) object;
    // A null id equals only another null id, in line with hashCode returning 0 for both.
    return id == null ? other.id == null : id.equals(other.id);
  }

  @Override
  public String toString() {
    return wordClass;
  }
}
