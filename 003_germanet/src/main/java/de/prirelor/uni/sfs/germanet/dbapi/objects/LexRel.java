/*
 * Maps one row of lex_rel_table: a typed, directed relation from one lexical unit to another, with
 * the relation type supplying its name, direction and optional inverse name. The named queries
 * fetch relations by source unit, by target unit or by type; one backward lookup keeps only types
 * whose direction is not 'one', so the relation can also be read from its target. Identity comes
 * only from the generated id, which drives both equals and hashCode. Besides the accessors, the
 * entity renders itself as an XML element, a debug string and a short log line, each built from
 * the related type and units, so all three need those references set.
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

@Entity
@Table(name = "lex_rel_table")
@NamedQueries(
    {
        // The backward-relation query joins LexRelType by id and drops any type whose direction is
        // exactly 'one'. The WithoutArg query filters two relation types out by their numeric
        // value.
        @NamedQuery(name = "LexRel.findAll", query = "SELECT l FROM LexRel l")
        , @NamedQuery(name = "LexRel.findById", query = "SELECT l FROM LexRel l WHERE l.id = :id")
        , @NamedQuery(name = "LexRel.findByFromLexUnit", query = "SELECT c FROM LexRel c WHERE c.fromLexUnit = :fromLexUnit")
    , @NamedQuery(name = "LexRel.findByFromLexUnitWithoutArg", query = "SELECT c FROM LexRel c WHERE c.fromLexUnit = :fromLexUnit AND c.relType != 2 AND c.relType != 3")
        , @NamedQuery(name = "LexRel.findByToLexUnit", query = "SELECT c FROM LexRel c WHERE c.toLexUnit = :toLexUnit")
        , @NamedQuery(name = "LexRel.findByToLexUnitWithBackRelation", query = "SELECT c FROM LexRel c, LexRelType t WHERE c.relType = t.id AND c.toLexUnit = :toLexUnit AND t.direction != 'one'")
        , @NamedQuery(name = "LexRel.findByRelType", query = "SELECT l FROM LexRel l WHERE l.relType = :relType")
    })
public class LexRel implements Serializable {

  private static final long serialVersionUID = 1L;
  // With allocationSize 1, every insert reads and advances the single counter row keyed lex_rel_id
  // in id_generation_table, so no block of ids is reserved ahead.
  @Id
  @Basic(optional = false)
  @TableGenerator(name = "id_gen_lex_rel"
          , table = "id_generation_table"
          , pkColumnName = "generated_key"
          , valueColumnName = "generated_value"
          , pkColumnValue = "lex_rel_id"
          , allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_lex_rel")
  @Column(name = "id", nullable = false)
  private Integer id;
  // The relation type is required at both the mapping and the column level, so a relation cannot
  // be persisted until setRelType has been called.
  @JoinColumn(name = "rel_type_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private LexRelType relType;
  // The source and target units are separate required joins into the same unit table.
  @JoinColumn(name = "from_lex_unit_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private LexUnit fromLexUnit;
  @JoinColumn(name = "to_lex_unit_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private LexUnit toLexUnit;

  public LexRel() {
  }

  public LexRel(Integer id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public LexRelType getRelType() {
    return relType;
  }

  public void setRelType(LexRelType relType) {
    this.relType = relType;
  }

  public LexUnit getFromLexUnit() {
    return fromLexUnit;
  }

  public void setFromLexUnit(LexUnit fromLexUnit) {
    this.fromLexUnit = fromLexUnit;
  }

  public LexUnit getToLexUnit() {
    return toLexUnit;
  }

  public void setToLexUnit(LexUnit toLexUnit) {
    this.toLexUnit = toLexUnit;
  }

  // The hash is the id's hash alone, or 0 while the id is null, which keeps it consistent with
  // equals.
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (id != null ? id.hashCode() : 0);
    return hash;
  }

  // Equality is decided by id alone. Two instances whose ids are both null compare equal, and an
  // instance with a null id never equals one that has an id.
  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof LexRel)) {
      return false;
    }
    LexRel other = (LexRel) object;
    if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
      return false;
    }
    return true;
  }

  // Unit ids get an "l" prefix, and dir is always written, even as dir="null" when the type has no
  // direction.
  public String toXml() {
    /*e.g. <lex_rel name="has_hyperonym" from="l20" to="l30" dir="both" inv="has_hyponym" />*/
    String lexRelAsXml = "<lex_rel name=\"" + this.getRelType().getName() + "\" "
            + "from" + "=\"" + "l" + this.getFromLexUnit().getId() + "\" "
            + "to" + "=\"" + "l" + this.getToLexUnit().getId() + "\" "
            + "dir" + "=\"" + this.getRelType().getDirection() + "\" ";
    // The inv attribute appears only when the type names an inverse. With a null inverse the
    // element ends right after the dir attribute.
    if (this.getRelType().getInverse() != null) {
      lexRelAsXml += "inv=\"" + this.getRelType().getInverse() + "\" ";
    }
    lexRelAsXml += "/>\n";
    return lexRelAsXml;
  }

  @Override
  public String toString() {
    // The two units print through LexUnit.toString, which also reads each unit's synset, so every
    // referenced unit needs its synset loaded.
    return "LexRel id: " + id + ", relation type: " + relType.getName() + ", from lex unit: " + fromLexUnit
            + ", to lex unit: " + toLexUnit;
  }

  // Each unit appears only as its main orthographic form, with no ids.
  public String toLogString() {
    return relType.getName() + ", from: " + fromLexUnit.getOrthForm() + ", to: " + toLexUnit.getOrthForm();
  }
}
