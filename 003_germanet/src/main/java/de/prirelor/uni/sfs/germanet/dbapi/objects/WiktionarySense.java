/*
 * Maps one Wiktionary sense onto a lex unit: the Wiktionary entry id, the sense id within that
 * entry, the gloss, and a flag telling whether the gloss was edited. Only the lex unit and the
 * flag are required columns. The two Wiktionary ids and the gloss may be null, so their getters
 * return Integer and String values that can be null. Synset.getWiktionaryGlosses reads the glosses
 * through each lex unit's senses. Ids come from the id_generation_table row keyed wiktionary_id.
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
 * Entity for a Wiktionary sense mapped to a lex unit: the Wiktionary entry, the sense number in
 * it and its gloss.
 */
@Entity
@Table(name = "wkn_sense_table")
@NamedQueries(
    {
        @NamedQuery(name = "WiktionarySense.findAll", query = "SELECT w FROM WiktionarySense w")
    })
public class WiktionarySense implements Serializable {

  private static final long serialVersionUID = 1L;
  @Id
  @Basic(optional = false)
  @TableGenerator(name = "id_gen_wiktionary"
          , table = "id_generation_table"
          , pkColumnName = "generated_key"
          , valueColumnName = "generated_value"
          , pkColumnValue = "wiktionary_id"
          , allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_wiktionary")
  @Column(name = "id", nullable = false)
  private Integer id;
  // Owning side of the link. setLexUnit must be called before persisting, because the column is
  // not nullable.
  @JoinColumn(name = "gn_lex_unit_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private LexUnit lexUnit;
  @Column(name = "wiktionary_word_entry_id")
  private Integer wiktionaryWordEntryId;
  @Column(name = "wiktionary_sense_id")
  private Integer wiktionarySenseId;
  @Column(name = "wiktionary_gloss", length = Integer.MAX_VALUE)
  private String wiktionaryGloss;
  // A primitive, so a new instance starts as false and the required column is always written with
  // a value.
  @Basic(optional = false)
  @Column(name = "wiktionary_gloss_edited", nullable = false)
  private boolean wiktionaryGlossEdited;

  public WiktionarySense() {
  }

  // Unboxes id, which is null before the sense is persisted.
  public int getId() {
    return id;
  }

  public LexUnit getLexUnit() {
    return lexUnit;
  }

  public Integer getWiktionaryWordEntryId() {
    return wiktionaryWordEntryId;
  }

  public Integer getWiktionarySenseId() {
    return wiktionarySenseId;
  }

  public boolean isWiktionaryGlossEdited() {
    return wiktionaryGlossEdited;
  }

  public void setLexUnit(LexUnit lexUnit) {
    this.lexUnit = lexUnit;
  }

  public void setWiktionaryWordEntryId(Integer wiktionaryWordEntryId) {
    this.wiktionaryWordEntryId = wiktionaryWordEntryId;
  }

  public void setWiktionarySenseId(Integer wiktionarySenseId) {
    this.wiktionarySenseId = wiktionarySenseId;
  }

  public String getWiktionaryGloss() {
    return wiktionaryGloss;
  }

  public void setWiktionaryGloss(String wiktionaryGloss) {
    this.wiktionaryGloss = wiktionaryGloss;
  }

  public void setWiktionaryGlossEdited(boolean wiktionaryGlossEdited) {
    this.wiktionaryGlossEdited = wiktionaryGlossEdited;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof WiktionarySense)) {
      return false;
    }
    WiktionarySense other = (WiktionarySense) object;
    // Identity is the id alone, so two senses with the same entry and sense ids but different ids
    // are unequal.
    return id == null ? other.id == null : id.equals(other.id);
  }
}
