/*
 * JPA entity mapped to compound_category_table, holding an integer key and a non-null category
 * text. The two named queries return either all rows or the rows whose category equals the bound
 * :category parameter. Instances are compared and hashed by id alone, so two with the same id are
 * equal whatever their category, and toString shows only the category.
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
 * Entity for the word category of a compound modifier.
 */
@Entity
@Table(name = "compound_category_table")
@NamedQueries(
    {
        @NamedQuery(name = "CompoundCategory.findAll", query = "SELECT t FROM CompoundCategory t")
        , @NamedQuery(name = "CompoundCategory.findByCategory", query = "SELECT t FROM CompoundCategory t WHERE t.category = :category")
    })
public class CompoundCategory implements Serializable {

  private static final long serialVersionUID = 1L;
  // Preset rows of a vocabulary, never created by the code, so no generator.
  @Id
  @Basic(optional = false)
  @Column(name = "id", nullable = false)
  private Integer id;
  @Basic(optional = false)
  @Column(name = "category", nullable = false, length = Integer.MAX_VALUE)
  private String category;

  public CompoundCategory() {
  }

  public int getId() {
    return id;
  }

  public String getCategory() {
    return category;
  }

  @Override
  public int hashCode() {
    // Consistent with equals: all instances without an id hash to 0 and are equal to each other.
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof CompoundCategory)) {
      return false;
    }
    CompoundCategory other = (CompoundCategory) object;
    // The category is ignored here, so two objects with the same key count as one in sets and
    // maps.
    return id == null ? other.id == null : id.equals(other.id);
  }

  @Override
  public String toString() {
    return category;
  }
}
