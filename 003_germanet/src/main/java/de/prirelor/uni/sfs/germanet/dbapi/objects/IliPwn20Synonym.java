/*
 * Stores one WordNet 2.0 synonym string for an ILI record. The record's pwn20Synonyms list is the
 * inverse of the ili field here, so a synonym is attached by calling setIli and persisting this
 * object. The single named query finds the rows that match both a synonym string and an
 * InterlingualIndex, so it can tell whether a pair already exists. Ids come from the
 * id_generation_table row keyed ili_pwn20_synonym_id.
 */
package de.prirelor.uni.sfs.germanet.dbapi.objects;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * Entity for a synonym from WordNet 2.0 attached to an ILI record.
 */
@Entity
@Table(name = "ili_pwn20_synonym_table")
@NamedQueries(
    {
        @NamedQuery(name = "IliPwn20Synonym.findByPwn20SynonymAndIliId", query = "SELECT s FROM IliPwn20Synonym s WHERE s.pwn20Synonym = :pwn20Synonym AND s.ili = :ili")
    })
public class IliPwn20Synonym implements Serializable {

  private static final long serialVersionUID = 1L;
  @Id
  @Basic(optional = false)
  @TableGenerator(name = "id_gen_ili_pwn20_synonym"
          , table = "id_generation_table"
          , pkColumnName = "generated_key"
          , valueColumnName = "generated_value"
          , pkColumnValue = "ili_pwn20_synonym_id"
          , allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_ili_pwn20_synonym")
  @Column(name = "id", nullable = false)
  private Integer id;
  // Owning side of the link. setIli only sets this field, so the in-memory list of an already
  // loaded record does not gain the new synonym.
  @JoinColumn(name = "ili_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private InterlingualIndex ili;
  // Nullable, so a row may carry no synonym text, and toLogString then starts with "null".
  @Column(name = "pwn20_synonym", length = Integer.MAX_VALUE)
  private String pwn20Synonym;

  public IliPwn20Synonym() {
  }

  public int getId() {
    return id;
  }

  public InterlingualIndex getIli() {
    return ili;
  }

  public void setIli(InterlingualIndex ili) {
    this.ili = ili;
  }

  public String getPwn20Synonym() {
    return pwn20Synonym;
  }

  public void setPwn20Synonym(String pwn20Synonym) {
    this.pwn20Synonym = pwn20Synonym;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof IliPwn20Synonym)) {
      return false;
    }
    IliPwn20Synonym other = (IliPwn20Synonym) object;
    return id == null ? other.id == null : id.equals(other.id);
  }

  public String toLogString() {
    return pwn20Synonym + ", ili: " + ili.getPwnWord() + ", " + ili.getPwn20Id();
  }
}
