/*
 * Links a lex unit to one FrameType as a row of frame_table, and renders the shared frame string
 * for logs and XML. getData, toLogString and toXml all read that string through frameType, so
 * setFrameType must be called before any of them. Ids come from the id_generation_table row keyed
 * frame_id.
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
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * Entity for a frame (a FrameType) assigned to a lex unit.
 */
@Entity
@Table(name = "frame_table")
public class Frame implements Serializable {

  private static final long serialVersionUID = 1L;
  @Id
  @Basic(optional = false)
  @TableGenerator(name = "id_gen_frame"
          , table = "id_generation_table"
          , pkColumnName = "generated_key"
          , valueColumnName = "generated_value"
          , pkColumnValue = "frame_id"
          , allocationSize = 1)
  @GeneratedValue(strategy = GenerationType.TABLE, generator = "id_gen_frame")
  @Column(name = "id", nullable = false)
  private Integer id;
  @JoinColumn(name = "lex_unit_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private LexUnit lexUnit;
  /**
   * Both links are required columns, so unlike an Example, a Frame always carries a FrameType once
   * it is stored.
   */
  @JoinColumn(name = "frame_type_id", referencedColumnName = "id", nullable = false)
  @ManyToOne(optional = false)
  private FrameType frameType;

  public Frame() {
  }

  public int getId() {
    return id;
  }

  public void setLexUnit(LexUnit lexUnit) {
    this.lexUnit = lexUnit;
  }

  public void setFrameType(FrameType frameType) {
    this.frameType = frameType;
  }

  // The frame string, e.g. NN.AN.
  public String getData() {
    return frameType.getFrame();
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof Frame)) {
      return false;
    }
    Frame other = (Frame) object;
    // Identity is the id alone, so two frames with the same lex unit and frame type but different
    // ids are unequal.
    return id == null ? other.id == null : id.equals(other.id);
  }

  public String toLogString() {
    return getData() + ", lex unit: " + lexUnit.getOrthForm();
  }

  // Placed inside <lexUnit>, before the examples.
  public String toXml() {
    // For frame type NN.AN this yields "<frame>NN.AN</frame>\n". Unlike Example's text, the string
    // is not passed through an XML conversion.
    return "<frame>" + getData() + "</frame>\n";
  }
}
