/*
 * Records one cross-language link from a lex unit to an English WordNet entry. It holds the
 * English word, its WordNet 2.0 and 3.0 synset ids, an optional EuroWordNetRel naming the kind of
 * equivalence, the source, and the WordNet 2.0 synonyms kept as IliPwn20Synonym rows. Only the lex
 * unit link is a required column; every other column may be null. The synonym list is owned by
 * IliPwn20Synonym.ili, and the getters hand out copies, so synonyms are added or removed only
 * through those rows. Ids come from the id_generation_table row keyed ili_id.
 */
package de.prirelor.uni.sfs.germanet.dbapi.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * Entity for an interlingual index (ILI) record: links a lex unit to an English WordNet word and
 * its WordNet 2.0 and 3.0 synset ids, with the kind of equivalence as a EuroWordNetRel.
 */
@Entity
@Table(name = "ili_table")
@NamedQueries(
    {
        @NamedQuery(name = "InterlingualIndex.findAll", query = "SELECT i FROM InterlingualIndex i")
    })
public class InterlingualIndex implements Serializable {

  private static final long serialVersionUID = 1L;
  @Id
  @Basic(optional = false)
  @TableGenerator(name = "id_gen_ili"
          , table = "id_generation_table"
          , pkColumnName = "generated_key"
          , valueColumnName = "generated_value"
          , pkColumnValue = "ili_id"
          , allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_ili")
  @Column(name = "id", nullable = false)
  private Integer id;
  @JoinColumn(name = "gn_lex_unit_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private LexUnit lexUnit;
  // Nullable; toLogString prints a missing relation as "null".
  @JoinColumn(name = "ewn_relation", referencedColumnName = "id")
  @ManyToOne
  private EuroWordNetRel euroWordNetRel;
  @Column(name = "pwn_word", length = Integer.MAX_VALUE)
  private String pwnWord;
  // Formatted as ENG20-<8-digit offset>-<pos>, and ENG30-... for WordNet 3.0.
  @Column(name = "pwn20_id", length = Integer.MAX_VALUE)
  private String pwn20Id;
  @Column(name = "pwn30_id", length = Integer.MAX_VALUE)
  private String pwn30Id;
  @Column(name = "source", length = Integer.MAX_VALUE)
  private String source;
  @Column(name = "pwn20_paraphrase", length = Integer.MAX_VALUE)
  private String pwn20Paraphrase;
  @Column(name = "gn_old_sense", length = Integer.MAX_VALUE)
  private String gnOldSense;
  // Inverse side, so JPA writes nothing for changes made to this list. It is null on an instance
  // built with the no-arg constructor, a case getPwn20Synonyms covers by returning an empty list.
  @OneToMany(mappedBy = "ili")
  private List<IliPwn20Synonym> pwn20Synonyms;

  public InterlingualIndex() {
  }

  // Unboxes the id, which is null until the record is persisted.
  public int getId() {
    return id;
  }

  public LexUnit getLexUnit() {
    return lexUnit;
  }

  public void setLexUnit(LexUnit lexUnit) {
    this.lexUnit = lexUnit;
  }

  public EuroWordNetRel getEuroWordNetRel() {
    return euroWordNetRel;
  }

  public void setEuroWordNetRel(EuroWordNetRel euroWordNetRel) {
    this.euroWordNetRel = euroWordNetRel;
  }

  public String getPwnWord() {
    return pwnWord;
  }

  public void setPwnWord(String pwnWord) {
    this.pwnWord = pwnWord;
  }

  public String getPwn20Id() {
    return pwn20Id;
  }

  public void setPwn20Id(String pwn20Id) {
    this.pwn20Id = pwn20Id;
  }

  public String getPwn30Id() {
    return pwn30Id;
  }

  public void setPwn30Id(String pwn30Id) {
    this.pwn30Id = pwn30Id;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getPwn20Paraphrase() {
    return pwn20Paraphrase;
  }

  public void setGnOldSense(String gnOldSense) {
    this.gnOldSense = gnOldSense;
  }

  // A copy, never null, like the lists of LexUnit.
  public List<IliPwn20Synonym> getPwn20Synonyms() {
    return pwn20Synonyms != null ? new ArrayList<IliPwn20Synonym>(pwn20Synonyms) : new ArrayList<IliPwn20Synonym>();
  }

  public List<String> getPwn20SynonymStrings() {
    List<String> synonyms = new ArrayList<String>();
    // Keeps the list order and adds a null entry for a synonym row whose text is null, so the
    // result has exactly one element per IliPwn20Synonym row.
    for (IliPwn20Synonym synonym : getPwn20Synonyms()) {
      synonyms.add(synonym.getPwn20Synonym());
    }
    return synonyms;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof InterlingualIndex)) {
      return false;
    }
    InterlingualIndex other = (InterlingualIndex) object;
    return id == null ? other.id == null : id.equals(other.id);
  }

  public String toLogString() {
    // Needs lexUnit to be set. The relation prints through EuroWordNetRel.toString, which gives
    // its name. A record for lex unit L with relation r, word w, ids a and b and source s gives "L
    // r w, a, b, source: s".
    return lexUnit.getOrthForm() + " " + euroWordNetRel + " " + pwnWord + ", " + pwn20Id + ", " + pwn30Id + ", source: " + source;
  }
}
