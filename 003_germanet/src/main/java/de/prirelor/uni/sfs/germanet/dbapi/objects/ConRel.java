/*
 * Represents one directed edge of the synset graph, typed by a ConRelType and stored in
 * con_rel_table. The named queries select edges by source synset, by target synset, or by either
 * of these together with a type. Callers pass Synset and ConRelType objects as parameters, and
 * JPQL compares those entities by their primary keys. New edges take their id from the
 * id_generation_table row keyed con_rel_id; other entities share that table under other key
 * values. All three references must be set before persisting, because their join columns are not
 * nullable.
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
 * Entity for one directed conceptual relation, from fromSynset to toSynset, typed by a ConRelType.
 */
@Entity
@Table(name = "con_rel_table")
@NamedQueries(
    {
        // findByToSynsetWithBackRelation keeps only relations whose type direction is not 'one',
        // as LexRel.findByToLexUnitWithBackRelation does.
        @NamedQuery(name = "ConRel.findAll", query = "SELECT c FROM ConRel c")
        , @NamedQuery(name = "ConRel.findById", query = "SELECT c FROM ConRel c WHERE c.id = :id")
        , @NamedQuery(name = "ConRel.findByFromSynset", query = "SELECT c FROM ConRel c WHERE c.fromSynset = :fromSynset")
        , @NamedQuery(name = "ConRel.findByToSynset", query = "SELECT c FROM ConRel c WHERE c.toSynset = :toSynset")
        , @NamedQuery(name = "ConRel.findByFromSynsetAndRelType", query = "SELECT c FROM ConRel c WHERE c.fromSynset = :fromSynset AND c.relType = :relType")
        , @NamedQuery(name = "ConRel.findByToSynsetAndRelType", query = "SELECT c FROM ConRel c WHERE c.toSynset = :toSynset AND c.relType = :relType")
        , @NamedQuery(name = "ConRel.findByToSynsetWithBackRelation", query = "SELECT c FROM ConRel c WHERE c.toSynset = :toSynset AND c.relType.direction != 'one'")
    })
public class ConRel implements Serializable {

  private static final long serialVersionUID = 1L;
  // With allocationSize 1, each new edge reads and advances the counter row once. The id stays
  // null until the entity is persisted.
  @Id
  @Basic(optional = false)
  @TableGenerator(name = "id_gen_con_rel"
          , table = "id_generation_table"
          , pkColumnName = "generated_key"
          , valueColumnName = "generated_value"
          , pkColumnValue = "con_rel_id"
          , allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_con_rel")
  @Column(name = "id", nullable = false)
  private Integer id;
  @JoinColumn(name = "rel_type_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private ConRelType relType;
  @JoinColumn(name = "from_synset_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private Synset fromSynset;
  @JoinColumn(name = "to_synset_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private Synset toSynset;

  public ConRel() {
  }

  // Throws NullPointerException before persist, because the null id is unboxed.
  public int getId() {
    return id;
  }

  public ConRelType getRelType() {
    return relType;
  }

  public void setRelType(ConRelType relType) {
    this.relType = relType;
  }

  public Synset getFromSynset() {
    return fromSynset;
  }

  public void setFromSynset(Synset fromSynset) {
    this.fromSynset = fromSynset;
  }

  public Synset getToSynset() {
    return toSynset;
  }

  public void setToSynset(Synset toSynset) {
    this.toSynset = toSynset;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof ConRel)) {
      return false;
    }
    ConRel other = (ConRel) object;
    // Identity is the id alone, so two edges with the same type and the same synsets but different
    // ids are unequal.
    return id == null ? other.id == null : id.equals(other.id);
  }

  // Compact form for logs that shows the orth forms of both synsets.
  public String toLogString() {
    // Needs relType and both synsets to be set. The orth form lists print in ArrayList form: a
    // type named r, from a synset with orth forms A and B to a synset with orth form C, gives "r,
    // from: [A, B], to: [C]".
    return relType.getName() + ", from: " + fromSynset.getAllOrthForms() + ", to: " + toSynset.getAllOrthForms();
  }
}
