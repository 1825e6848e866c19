/*
 * Maps one row of lex_unit_table: a single word sense belonging to exactly one synset, holding up
 * to four spellings, three boolean markers, a source and a comment. Its dependent records, which
 * are Wiktionary senses, ILI records, examples, frames and compounds, are one-to-many lists owned
 * by the child side and read through getters that hand back fresh lists. Setters for scalar fields
 * and the synset report each change through a PropertyChangeSupport, which is not persisted. Named
 * queries look units up by each attribute, by any of the four spellings with or without case, or
 * by synset, optionally sorted by main spelling. Like the other entities, identity rests on the
 * generated id.
 */
package de.prirelor.uni.sfs.germanet.dbapi.objects;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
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
import javax.persistence.Transient;

@Entity
@Table(name = "lex_unit_table")
@NamedQueries(
    {
        // The IgnoreCase variants apply LOWER to both the column and the parameter. The
        // AllOrthForms variants match when any one of the four spelling columns equals the
        // argument.
        @NamedQuery(name = "LexUnit.findAll", query = "SELECT l FROM LexUnit l")
        , @NamedQuery(name = "LexUnit.findById", query = "SELECT l FROM LexUnit l WHERE l.id = :id")
        , @NamedQuery(name = "LexUnit.findByNamedEntity", query = "SELECT l FROM LexUnit l WHERE l.namedEntity = :namedEntity")
        , @NamedQuery(name = "LexUnit.findByArtificial", query = "SELECT l FROM LexUnit l WHERE l.artificial = :artificial")
        , @NamedQuery(name = "LexUnit.findBySource", query = "SELECT l FROM LexUnit l WHERE l.source = :source")
        , @NamedQuery(name = "LexUnit.findByStyleMarking", query = "SELECT l FROM LexUnit l WHERE l.styleMarking = :styleMarking")
        , @NamedQuery(name = "LexUnit.findByOrthForm", query = "SELECT l FROM LexUnit l WHERE l.orthForm = :orthForm")
        , @NamedQuery(name = "LexUnit.findByOrthFormIgnoreCase", query = "SELECT l FROM LexUnit l WHERE LOWER(l.orthForm) = LOWER(:orthForm)")
        , @NamedQuery(name = "LexUnit.findByAllOrthForms", query = "SELECT l FROM LexUnit l WHERE l.orthForm = :orthForm OR l.orthVar = :orthForm OR l.oldOrthForm = :orthForm OR l.oldOrthVar = :orthForm")
        , @NamedQuery(name = "LexUnit.findByAllOrthFormsIgnoreCase", query = "SELECT l FROM LexUnit l WHERE LOWER(l.orthForm) = LOWER(:orthForm) OR LOWER(l.orthVar) = LOWER(:orthForm) OR LOWER(l.oldOrthForm) = LOWER(:orthForm) OR LOWER(l.oldOrthVar) = LOWER(:orthForm)")
        , @NamedQuery(name = "LexUnit.findBySynset", query = "SELECT l FROM LexUnit l WHERE l.synset = :synset")
        , @NamedQuery(name = "LexUnit.findBySynsetSortedByOrthForm", query = "SELECT l FROM LexUnit l WHERE l.synset = :synset ORDER BY l.orthForm")
    })
public class LexUnit implements Serializable {

  // The @Transient marker keeps the change-support helper out of the table. It fires an event only
  // when the old and new values differ or either one is null, so resetting a field to an equal
  // value stays silent.
  @Transient
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
  private static final long serialVersionUID = 1L;
  // The id comes from the lex_unit_id row of the shared id_generation_table, fetched once per
  // insert.
  @Id
  @Basic(optional = false)
  @TableGenerator(name = "id_gen_lex_unit"
          , table = "id_generation_table"
          , pkColumnName = "generated_key"
          , valueColumnName = "generated_value"
          , pkColumnValue = "lex_unit_id"
          , allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_lex_unit")
  @Column(name = "id", nullable = false)
  private Integer id;
  // Only the main spelling is required. The variant and old spellings may be null, and
  // getOrthForms skips them when they are.
  @Basic(optional = false)
  @Column(name = "orth_form", nullable = false, length = Integer.MAX_VALUE)
  private String orthForm;
  @Column(name = "orth_var", length = Integer.MAX_VALUE)
  private String orthVar;
  @Column(name = "old_orth_form", length = Integer.MAX_VALUE)
  private String oldOrthForm;
  @Column(name = "old_orth_var", length = Integer.MAX_VALUE)
  private String oldOrthVar;
  // The three flags are primitives, so they are false until set and never null.
  @Basic(optional = false)
  @Column(name = "named_entity", nullable = false)
  private boolean namedEntity;
  @Basic(optional = false)
  @Column(name = "artificial", nullable = false)
  private boolean artificial;
  @Basic(optional = false)
  @Column(name = "source", nullable = false, length = Integer.MAX_VALUE)
  private String source;
  @Basic(optional = false)
  @Column(name = "style_marking", nullable = false)
  private boolean styleMarking;
  @Column(name = "comment", length = Integer.MAX_VALUE)
  private String comment;
  // Every unit must belong to a synset, and toString and toLogString read the synset without a
  // null check.
  @JoinColumn(name = "synset_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private Synset synset;
  // With orphanRemoval, a child removed from the managed list is deleted when changes are flushed.
  // The getters below return copies, so removing from what they return affects neither the mapped
  // list nor the database.
  @OneToMany(mappedBy = "lexUnit", orphanRemoval = true)
  private List<WiktionarySense> wiktionarySenses;
  @OneToMany(mappedBy = "lexUnit", orphanRemoval = true)
  private List<InterlingualIndex> iliRecords;
  @OneToMany(mappedBy = "lexUnit", orphanRemoval = true)
  private List<Example> examples;
  @OneToMany(mappedBy = "lexUnit", orphanRemoval = true)
  private List<Frame> frames;
  // Compounds are mapped through their compLexUnit field, and getCompound returns only the first
  // one.
  @OneToMany(mappedBy = "compLexUnit", orphanRemoval = true)
  private List<Compound> compound;

  public LexUnit() {
  }

  public LexUnit(Integer id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  // The old id is captured before assignment so the event carries both values. The other setters
  // follow the same capture, assign, fire order.
  public void setId(Integer id) {
    Integer oldId = this.id;
    this.id = id;
    changeSupport.firePropertyChange("id", oldId, id);
  }

  public String getOrthForm() {
    return orthForm;
  }

  public void setOrthForm(String orthForm) {
    String oldValue = this.orthForm;
    this.orthForm = orthForm;
    changeSupport.firePropertyChange("orthForm", oldValue, orthForm);
  }

  public String getOrthVar() {
    return orthVar;
  }

  public void setOrthVar(String orthVar) {
    String oldValue = this.orthVar;
    this.orthVar = orthVar;
    changeSupport.firePropertyChange("orthVar", oldValue, orthVar);
  }

  public String getOldOrthForm() {
    return oldOrthForm;
  }

  public void setOldOrthForm(String oldOrthForm) {
    String oldValue = this.oldOrthForm;
    this.oldOrthForm = oldOrthForm;
    changeSupport.firePropertyChange("oldOrthForm", oldValue, oldOrthForm);
  }

  public String getOldOrthVar() {
    return oldOrthVar;
  }

  public void setOldOrthVar(String oldOrthVar) {
    String oldValue = this.oldOrthVar;
    this.oldOrthVar = oldOrthVar;
    changeSupport.firePropertyChange("oldOrthVar", oldValue, oldOrthVar);
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    String oldValue = this.comment;
    this.comment = comment;
    changeSupport.firePropertyChange("comment", oldValue, comment);
  }

  // The main spelling always comes first. The result holds no duplicates among the later
  // additions, so forms A, B, B, null yield [A, B].
  public List<String> getOrthForms() {
    ArrayList<String> allOrthForms = new ArrayList<String>();
    allOrthForms.add(orthForm);
    // The variant is added whenever it is present, without checking it against the main spelling,
    // so forms A, A, null, null yield [A, A].
    if (getOrthVar() != null) {
      allOrthForms.add(orthVar);
    }
    if (getOldOrthForm() != null && !allOrthForms.contains(oldOrthForm)) {
      allOrthForms.add(oldOrthForm);
    }
    if (getOldOrthVar() != null && !allOrthForms.contains(oldOrthVar)) {
      allOrthForms.add(oldOrthVar);
    }
    return allOrthForms;
  }

  public boolean isNamedEntity() {
    return namedEntity;
  }

  public void setNamedEntity(boolean namedEntity) {
    boolean oldNamedEntity = this.namedEntity;
    this.namedEntity = namedEntity;
    changeSupport.firePropertyChange("namedEntity", oldNamedEntity, namedEntity);
  }

  public boolean isArtificial() {
    return artificial;
  }

  public void setArtificial(boolean artificial) {
    boolean oldArtificial = this.artificial;
    this.artificial = artificial;
    changeSupport.firePropertyChange("artificial", oldArtificial, artificial);
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    String oldSource = this.source;
    this.source = source;
    changeSupport.firePropertyChange("source", oldSource, source);
  }

  public boolean isStyleMarking() {
    return styleMarking;
  }

  public void setStyleMarking(boolean styleMarking) {
    boolean oldStyleMarking = this.styleMarking;
    this.styleMarking = styleMarking;
    changeSupport.firePropertyChange("styleMarking", oldStyleMarking, styleMarking);
  }

  public Synset getSynset() {
    return synset;
  }

  public void setSynset(Synset synset) {
    Synset oldSynset = this.synset;
    this.synset = synset;
    changeSupport.firePropertyChange("synset", oldSynset, synset);
  }

  // A null list, which is what a new unit starts with, gives an empty list. Otherwise the result
  // is a new ArrayList holding the same elements in the same order.
  public List<WiktionarySense> getWiktionarySenses() {
    if (wiktionarySenses != null) {
      List<WiktionarySense> sameWikis = new ArrayList<WiktionarySense>(wiktionarySenses);
      Collections.copy(sameWikis, wiktionarySenses);
      return sameWikis;
    }
    return new ArrayList<WiktionarySense>();
  }

  public List<InterlingualIndex> getIliRecords() {
    if (iliRecords != null) {
      List<InterlingualIndex> sameIlis = new ArrayList<InterlingualIndex>(iliRecords);
      Collections.copy(sameIlis, iliRecords);
      return sameIlis;
    }
    return new ArrayList<InterlingualIndex>();
  }

  // Returns null when the list is null or empty. Any further compounds pointing at this unit stay
  // unreachable through this method.
  public Compound getCompound() {
    if (compound != null && !compound.isEmpty()) {
      return compound.get(0);
    }
    return null;
  }

  // Hash and equality follow the same id-only rule as in LexRel.
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (id != null ? id.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof LexUnit)) {
      return false;
    }
    LexUnit other = (LexUnit) object;
    if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
      return false;
    }
    return true;
  }

  // Removal goes through the id-based equals, so only the first list entry with this unit's id is
  // dropped.
  public List<LexUnit> getSynonyms() {
    List<LexUnit> synonyms = this.synset.getLexUnits();
    synonyms.remove(this);
    return synonyms;
  }

  public List<Example> getExamples() {
    if (examples != null) {
      List<Example> sameExamples = new ArrayList<Example>(examples);
      Collections.copy(sameExamples, examples);
      return sameExamples;
    }
    return new ArrayList<Example>();
  }

  // The example texts keep the list's order. An empty or null example list gives an empty result.
  public List<String> getExampleStrings() {
    List<String> exampleStrings = new ArrayList();
    for (Example example : getExamples()) {
      exampleStrings.add(example.getText());
    }
    return exampleStrings;
  }

  public List<Frame> getFrames() {
    if (frames != null) {
      List<Frame> sameFrames = new ArrayList<Frame>(frames);
      Collections.copy(sameFrames, frames);
      return sameFrames;
    }
    return new ArrayList<Frame>();
  }

  // Unlike the example strings, the frame data strings are sorted into natural String order before
  // they are returned.
  public List<String> getFrameStrings() {
    List<String> frameTypeStrings = new ArrayList();
    for (Frame frame : getFrames()) {
      frameTypeStrings.add(frame.getData());
    }
    Collections.sort(frameTypeStrings);
    return frameTypeStrings;
  }

  // Combines the spelling with all spellings of the synset and the synset's category and class, in
  // the form category.class. This needs the synset, its category and its class all to be non-null.
  public String toLogString() {
    String lexUnitAsString = this.getOrthForm() + ", synset: " + synset.getAllOrthForms().toString() + ", "
            + synset.getWordCategory().getWordCategory() + "." + synset.getWordClass().getWordClass();
    return lexUnitAsString;
  }

  @Override
  public String toString() {
    // getId unboxes the id and getSynset().getId() dereferences the synset, so both must be set
    // before printing.
    String lexUnitAsString = "LexUnit id: " + getId()
            + ", orth form: " + getOrthForm()
            + ", synset id: " + getSynset().getId()
            + ", source: " + getSource()
            + ", named entity: " + isNamedEntity()
            + ", artificial: " + isArtificial()
            + ", style marking: " + isStyleMarking();
    // The variant spelling is appended without a label, right after the style-marking value.
    if (getOrthVar() != null) {
      lexUnitAsString += ", " + getOrthVar();
    }
    return lexUnitAsString;
  }
}
