/*
 * Holds one example sentence tied to a lex unit and, optionally, to a FrameType, and turns it into
 * a log line or an XML fragment. getFrame, toLogString and toXml all read the frame through
 * frameType and handle its absence. The lex unit is needed only for the log line. Ids come from
 * the id_generation_table row keyed example_id.
 */
package de.prirelor.uni.sfs.germanet.dbapi.objects;

import de.prirelor.uni.sfs.germanet.export.ExportToXml;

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
 * Entity for an example sentence of a lex unit, optionally with the frame it instantiates.
 */
@Entity
@Table(name = "example_table")
@NamedQueries(
    {
        @NamedQuery(name = "Example.findAll", query = "SELECT e FROM Example e")
    })
public class Example implements Serializable {

  private static final long serialVersionUID = 1L;
  @Id
  @Basic(optional = false)
  @TableGenerator(name = "id_gen_example"
          , table = "id_generation_table"
          , pkColumnName = "generated_key"
          , valueColumnName = "generated_value"
          , pkColumnValue = "example_id"
          , allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_example")
  @Column(name = "id", nullable = false)
  private Integer id;
  // Owning side of the link to LexUnit. The join column is not nullable, so setLexUnit must be
  // called before persisting.
  @JoinColumn(name = "lex_unit_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private LexUnit lexUnit;
  @Basic(optional = false)
  @Column(name = "text", nullable = false, length = Integer.MAX_VALUE)
  private String text;
  // Null for an example without a frame.
  @JoinColumn(name = "frame_type_id", referencedColumnName = "id")
  @ManyToOne
  private FrameType frameType;

  public Example() {
  }

  // Unboxes the id, which is null until the entity is persisted.
  public int getId() {
    return id;
  }

  public void setLexUnit(LexUnit lexUnit) {
    this.lexUnit = lexUnit;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public FrameType getFrameType() {
    return frameType;
  }

  public void setFrameType(FrameType frameType) {
    this.frameType = frameType;
  }

  // The frame string, or null without a frame.
  public String getFrame() {
    return frameType != null ? frameType.getFrame() : null;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof Example)) {
      return false;
    }
    Example other = (Example) object;
    return id == null ? other.id == null : id.equals(other.id);
  }

  public String toLogString() {
    // A missing frame prints as "null", because string concatenation renders the null from
    // getFrame that way. lexUnit must be set, or this throws NullPointerException.
    return text + ", frame: " + getFrame() + ", lex unit: " + lexUnit.getOrthForm();
  }

  // Placed inside <lexUnit>, after the frames.
  public String toXml() {
    // Only the text is passed through ExportToXml.makeStringXmlConform; the frame string below
    // goes in unchanged. For text t and frame NN.AN the result is
    // "<example>\n<text>t'</text>\n<exframe>NN.AN</exframe>\n</example>\n", where t' is the
    // converted text.
    String exampleAsXml = "<example>\n<text>" + ExportToXml.makeStringXmlConform(text) + "</text>\n";
    if (frameType != null) {
      exampleAsXml += "<exframe>" + frameType.getFrame() + "</exframe>\n";
    }
    return exampleAsXml + "</example>\n";
  }
}
