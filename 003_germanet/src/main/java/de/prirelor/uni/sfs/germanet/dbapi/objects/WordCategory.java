/*
 * JPA entity that maps one row of word_category_table to an id and a name, with one named query
 * listing every row and one fetching rows by their name. Identity is the id alone: equals and
 * hashCode look only at it, and toString gives back the bare name.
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
 * Entity for a word category (adj, nomen, verben); ConnectionAPI counts by the fixed ids 0, 1, 2.
 */
@Entity
@Table(name = "word_category_table")
@NamedQueries(
    {
        // findByWordCategory needs its name bound to the wordCategory parameter.
        @NamedQuery(name = "WordCategory.findAll", query = "SELECT t FROM WordCategory t")
        , @NamedQuery(name = "WordCategory.findByWordCategory", query = "SELECT t FROM WordCategory t WHERE t.wordCategory = :wordCategory")
    })
public class WordCategory implements Serializable {

  private static final long serialVersionUID = 1L;
  // Preset rows of a vocabulary, never created by the code, so no generator.
  @Id
  @Basic(optional = false)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Basic(optional = false)
  @Column(name = "word_category", nullable = false, length = Integer.MAX_VALUE)
  private String wordCategory;

  public WordCategory() {
  }

  // Unboxes the Integer id into an int, so read it only from an entity whose id is set, such as a
  // loaded row.
  public int getId() {
    return id;
  }

  public String getWordCategory() {
    return wordCategory;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof WordCategory)) {
      return false;
    }
    WordCategory other = (WordCategory) object;
    // Two instances both lacking an id count as equal, which agrees with hashCode giving 0 to each
    // of them.
    return id == null ? other.id == null : id.equals(other.id);
  }

  @Override
  public String toString() {
    return wordCategory;
  }
}
