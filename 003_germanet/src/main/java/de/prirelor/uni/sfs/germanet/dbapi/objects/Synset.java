/*
 * Represents one synset: a group of lex units sharing one WordCategory and one WordClass, with an
 * optional paraphrase and comment. The lex units belong to it through LexUnit's synset field. This
 * class only reads them, through a copy, to build lists of orth forms and Wiktionary glosses. The
 * named queries select synsets by category, or by category and class together, and take entity
 * objects as parameters. Generated ids come from the id_generation_table row keyed synset_id.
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
 * Entity for a synset: a set of lex units of one word category and word class, with an optional
 * paraphrase and comment.
 */
@Entity
@Table(name = "synset_table")
@NamedQueries(
    {
        @NamedQuery(name = "Synset.findAll", query = "SELECT s FROM Synset s")
        , @NamedQuery(name = "Synset.findByWordCategory", query = "SELECT s FROM Synset s WHERE s.wordCategory = :wordCategory")
        , @NamedQuery(name = "Synset.findByWordCategoryAndClass", query = "SELECT s FROM Synset s WHERE s.wordCategory = :wordCategory AND s.wordClass = :wordClass")
    })
public class Synset implements Serializable {

  private static final long serialVersionUID = 1L;
  @Id
  @Basic(optional = false)
  @TableGenerator(name = "id_gen_synset"
          , table = "id_generation_table"
          , pkColumnName = "generated_key"
          , valueColumnName = "generated_value"
          , pkColumnValue = "synset_id"
          , allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_synset")
  @Column(name = "id", nullable = false)
  private Integer id;
  // Both classification links are required columns, so a new synset needs setWordCategory and
  // setWordClass before it is persisted.
  @JoinColumn(name = "word_category_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private WordCategory wordCategory;
  @JoinColumn(name = "word_class_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private WordClass wordClass;
  @Column(name = "paraphrase", length = Integer.MAX_VALUE)
  private String paraphrase;
  @Column(name = "comment", length = Integer.MAX_VALUE)
  private String comment;
  // Inverse side, owned by LexUnit.synset. It stays null on an instance built here without
  // loading, and getLexUnits turns that into an empty list.
  @OneToMany(mappedBy = "synset")
  private List<LexUnit> lexUnits;

  public Synset() {
  }

  // Because equals and hashCode use only the id, an instance built here equals any persisted
  // Synset with the same id without loading it.
  public Synset(Integer id) {
    this.id = id;
  }

  // Unboxes id, so it must be set or generated before this is called.
  public int getId() {
    return id;
  }

  public WordCategory getWordCategory() {
    return wordCategory;
  }

  public void setWordCategory(WordCategory wordCategory) {
    this.wordCategory = wordCategory;
  }

  public WordClass getWordClass() {
    return wordClass;
  }

  public void setWordClass(WordClass wordClass) {
    this.wordClass = wordClass;
  }

  public String getParaphrase() {
    return paraphrase;
  }

  public void setParaphrase(String paraphrase) {
    this.paraphrase = paraphrase;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  // A copy, as LexUnit.getSynonyms removes from it; never null.
  public List<LexUnit> getLexUnits() {
    return lexUnits != null ? new ArrayList<LexUnit>(lexUnits) : new ArrayList<LexUnit>();
  }

  // The main orth form of each lex unit.
  public List<String> getAllOrthForms() {
    List<String> orthForms = new ArrayList<String>();
    for (LexUnit lexUnit : getLexUnits()) {
      // Keeps the order of the lex units: a synset with lex units A and B yields [A, B], and a
      // synset without lex units yields an empty list.
      orthForms.add(lexUnit.getOrthForm());
    }
    return orthForms;
  }

  // The glosses of the Wiktionary senses of all lex units.
  public List<String> getWiktionaryGlosses() {
    List<String> glosses = new ArrayList<String>();
    for (LexUnit lexUnit : getLexUnits()) {
      // Flattens senses in lex unit order, then in the order getWiktionarySenses returns them. A
      // null gloss is kept as a null entry, and a unit without senses adds nothing.
      for (WiktionarySense sense : lexUnit.getWiktionarySenses()) {
        glosses.add(sense.getWiktionaryGloss());
      }
    }
    return glosses;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof Synset)) {
      return false;
    }
    Synset other = (Synset) object;
    // Two synsets with null ids, such as two that were never persisted, compare equal, and
    // hashCode gives both of them 0.
    return id == null ? other.id == null : id.equals(other.id);
  }
}
