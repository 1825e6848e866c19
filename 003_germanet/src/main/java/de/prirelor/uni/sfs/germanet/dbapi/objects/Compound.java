/*
 * Maps one row of compound_table as a JPA entity: a compound lexical unit split into up to two
 * modifiers and a head. Each part is stored as plain text, plus optional links to LexUnit,
 * CompoundProperty and CompoundCategory rows. The required compLexUnit link supplies the
 * compound's own spelling and id, which getCompound, getCompId, toString and toLogString read
 * directly. Equality and hashing use only the id. toString, toXml and toLogString render the same
 * fields in three text formats.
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
 * Compound form
 * 
 */
@Entity
@Table(name = "compound_table")
@NamedQueries({
    // Each named query binds its value by name; the parameter names match the entity's field
    // names, and findByCompLexUnit expects a LexUnit instance rather than an id.
    @NamedQuery(name = "Compound.findAll", query = "SELECT n FROM Compound n"),
    @NamedQuery(name = "Compound.findById", query = "SELECT n FROM Compound n WHERE n.id = :id"),
    @NamedQuery(name = "Compound.findByCompLexUnit", query = "SELECT n FROM Compound n WHERE n.compLexUnit = :compLexUnit"),
    @NamedQuery(name = "Compound.findByModifier1", query = "SELECT n FROM Compound n WHERE n.modifier1 = :modifier1"),
    @NamedQuery(name = "Compound.findByModifier2", query = "SELECT n FROM Compound n WHERE n.modifier2 = :modifier2"),
    @NamedQuery(name = "Compound.findByHead", query = "SELECT n FROM Compound n WHERE n.head = :head")})
public class Compound implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    // Ids come from the row whose generated_key is compound_id in id_generation_table; an
    // allocationSize of 1 makes every new entity read and advance that row once, without reserving
    // a block of ids.
    @Id
    @TableGenerator(
         name="id_gen_compound",
         table="id_generation_table",
         pkColumnName="generated_key",
         valueColumnName="generated_value",
         pkColumnValue="compound_id",
         allocationSize=1
     )
    @GeneratedValue(strategy = GenerationType.TABLE, generator="id_gen_compound")
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;

        
    // The three text fields hold each part's written form, separately from the LexUnit links
    // below; toString, toXml and toLogString print these strings, not the linked units' spellings.
    @Column(name = "modifier1")
    private String modifier1;
    @Column(name = "modifier2")
    private String modifier2;
    @Column(name = "head")
    private String head;
    
    // The column rejects NULL, and a primitive short cannot hold null, so new instances start at 0
    // unless set; setAlltoNull writes 1.
    @Basic(optional = true)
    @Column(name = "not_splitted", nullable=false)
    private short notSplitted;

    // Every LexUnit, property and category link is optional, unlike compLexUnit; the rendering
    // methods check each of them for null before reading it.
    @JoinColumn(name = "mod2_lex_unit_id", referencedColumnName = "id")
    @ManyToOne
    private LexUnit mod2LexUnit;
    // Marked non-optional, and getCompound, getCompId, toString and toLogString call it without a
    // null check, so it must be set before any of them is used.
    @JoinColumn(name = "comp_lex_unit_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private LexUnit compLexUnit;
    @JoinColumn(name = "mod1_lex_unit_id", referencedColumnName = "id")
    @ManyToOne
    private LexUnit mod1LexUnit;
    @JoinColumn(name = "head_lex_unit_id", referencedColumnName = "id")
    @ManyToOne
    private LexUnit headLexUnit;
    @JoinColumn(name = "comp_property", referencedColumnName = "id")
    @ManyToOne
    private CompoundProperty compProperty;
    @JoinColumn(name = "head_property", referencedColumnName = "id")
    @ManyToOne
    private CompoundProperty headProperty;
    @JoinColumn(name = "mod1_property", referencedColumnName = "id")
    @ManyToOne
    private CompoundProperty mod1Property;
    @JoinColumn(name = "mod2_property", referencedColumnName = "id")
    @ManyToOne
    private CompoundProperty mod2Property;
    @JoinColumn(name = "mod1_category", referencedColumnName = "id")
    @ManyToOne
    private CompoundCategory mod1Category;
    @JoinColumn(name = "mod2_category", referencedColumnName = "id")
    @ManyToOne
    private CompoundCategory mod2Category;

    // Each modifier has up to three LexUnit links; toLogString prints them in the order 1, 2, 3
    // after the modifier text.
    @JoinColumn(name = "mod2_lex_unit_id2", referencedColumnName = "id")
    @ManyToOne
    private LexUnit mod2LexUnit2;
    @JoinColumn(name = "mod1_lex_unit_id2", referencedColumnName = "id")
    @ManyToOne
    private LexUnit mod1LexUnit2;
    @JoinColumn(name = "mod2_lex_unit_id3", referencedColumnName = "id")
    @ManyToOne
    private LexUnit mod2LexUnit3;
    @JoinColumn(name = "mod1_lex_unit_id3", referencedColumnName = "id")
    @ManyToOne
    private LexUnit mod1LexUnit3;


    public Compound() {
    }

    // Sets only the key, for a reference whose other fields stay unset.
    public Compound(Integer id) {
        this.id = id;
    }



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    
    // Derived from the linked compound LexUnit, not from a stored column.
    public String getCompound() {
        return compLexUnit.getOrthForm();
    }

    public String getModifier1() {
        return modifier1;
    }

    public void setModifier1(String modifier1) {
        this.modifier1 = modifier1;
    }

    public String getModifier2() {
        return modifier2;
    }

    public void setModifier2(String modifier2) {
        this.modifier2 = modifier2;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public short getNotSplitted() {
       return this.notSplitted;
    }

    public void setNotSplitted(short nospl) {
       this.notSplitted = nospl;
    }

    
    public LexUnit getMod2LexUnit() {
        return mod2LexUnit;
    }

    public void setMod2LexUnit(LexUnit lexUnit) {
        this.mod2LexUnit = lexUnit;
    }

    public LexUnit getMod1LexUnit() {
        return mod1LexUnit;
    }

    public void setMod1LexUnit(LexUnit lexUnit) {
        this.mod1LexUnit = lexUnit;
    }

    public LexUnit getHeadLexUnit() {
        return headLexUnit;
    }

    public void setHeadLexUnit(LexUnit lexUnit) {
        this.headLexUnit = lexUnit;
    }

    public LexUnit getCompLexUnit() {
        return compLexUnit;
    }

    public void setCompLexUnit(LexUnit lexUnit) {
        this.compLexUnit = lexUnit;
    }

    public CompoundProperty getCompProperty() {
        return compProperty;
    }

    public void setCompProperty(CompoundProperty compProperty) {
        this.compProperty = compProperty;
    }

    public CompoundProperty getHeadProperty() {
        return headProperty;
    }

    public void setHeadProperty(CompoundProperty headProperty) {
        this.headProperty = headProperty;
    }

    public CompoundProperty getMod1Property() {
        return mod1Property;
    }

    public void setMod1Property(CompoundProperty mod1Property) {
        this.mod1Property = mod1Property;
    }

    public CompoundProperty getMod2Property() {
        return mod2Property;
    }

    public void setMod2Property(CompoundProperty mod2Property) {
        this.mod2Property = mod2Property;
    }

    public CompoundCategory getMod1Category() {
        return mod1Category;
    }

    public void setMod1Category(CompoundCategory mod1Category) {
        this.mod1Category = mod1Category;
    }

    public CompoundCategory getMod2Category() {
        return mod2Category;
    }

    public void setMod2Category(CompoundCategory mod2Category) {
        this.mod2Category = mod2Category;
    }

    public LexUnit getMod2LexUnit2() {
    return this.mod2LexUnit2;
}

public void setMod2LexUnit2(LexUnit mod2LexUnit2) {
    this.mod2LexUnit2 = mod2LexUnit2;
}

public LexUnit getMod1LexUnit2() {
    return this.mod1LexUnit2;
}

    public void setMod1LexUnit2(LexUnit mod1LexUnit2) {
        this.mod1LexUnit2 = mod1LexUnit2;
    }

    public LexUnit getMod2LexUnit3() {
    return this.mod2LexUnit3;
}

public void setMod2LexUnit3(LexUnit mod2LexUnit3) {
    this.mod2LexUnit3 = mod2LexUnit3;
}

public LexUnit getMod1LexUnit3() {
    return this.mod1LexUnit3;
}

    public void setMod1LexUnit3(LexUnit mod1LexUnit3) {
        this.mod1LexUnit3 = mod1LexUnit3;
    }

    // Clears every part field, including all six modifier LexUnit links, and sets notSplitted to
    // 1. It leaves id, compLexUnit and compProperty untouched, so the entity still identifies the
    // same compound afterwards.
    public void setAlltoNull()
    {
       setHead(null);
       setHeadLexUnit(null);
       setHeadProperty(null);
       setModifier1(null);
       setMod1Category(null);
       setMod1LexUnit(null);
       setMod1LexUnit2(null);
       setMod1LexUnit3(null);
       setMod1Property(null);
       setModifier2(null);
       setMod2Category(null);
       setMod2LexUnit(null);
       setMod2LexUnit2(null);
       setMod2LexUnit3(null);
       setMod2Property(null);
       setNotSplitted((short)1);
    }

    
    @Override
    public int hashCode() {
        int hash = 0;
        // Uses only the id, matching equals; an entity whose id is still null hashes to 0, and its
        // hash changes once the generator assigns an id.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Compound)) {
            return false;
        }
        Compound other = (Compound) object;
        // Two instances with null ids compare equal, and equal non-null ids mean equal objects
        // whatever their other fields hold.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Chooses a two-part or three-part form. With orth form X, lex id 5, modifier1 A, head B
        // and no modifier2, the result is "X, l | 5 = A + B".
        if (this.modifier2 == null) 
        {
            return compLexUnit.getOrthForm() + ", l | " + compLexUnit.getId() + " = " + modifier1 + " + " + head;
        }
        else
        {
            return compLexUnit.getOrthForm() + ", l | " + compLexUnit.getId() + " = " + modifier1 + " + " + modifier2 + " + " + head;
        }
    }
    
    
    public String toXml()
    {            
        // Builds the XML by string concatenation; modifier and head text and category names are
        // inserted as they are.
        String compoundAsXml = "<compound>\n";
         
                
        // A modifier element is written only when its text is non-null; the property and category
        // attributes are added independently when their links are set.
        if( modifier1 != null)
        {
            compoundAsXml += "<modifier";
            
            if(mod1LexUnit != null && !mod1LexUnit.getSource().equals("BN_extension"))
            {
            }       
            if(mod1Property != null)
            {
                // All whitespace is removed from the property value, so a property "a b" becomes
                // the attribute property="ab".
                compoundAsXml += " property=\"" + getMod1Property().getProperty().replaceAll("\\s+","") + "\"";
            } 
            if(mod1Category != null)
            {
                compoundAsXml += " category=\"" + getMod1Category().getCategory() + "\"";
            } 
            
            compoundAsXml += ">" + modifier1 + "</" + "modifier" + ">\n";              
        }
        
        if( modifier2 != null)
        {
            compoundAsXml += "<modifier";           

            if(mod2LexUnit != null && !mod2LexUnit.getSource().equals("BN_extension"))
            {
            }    

            if(mod2Property != null)
            {
                compoundAsXml += " property=\"" + getMod2Property().getProperty().replaceAll("\\s+","") + "\"";
            } 
            if(mod2Category != null)
            {
                compoundAsXml += " category=\"" + getMod2Category().getCategory() + "\"";
            } 
            
            compoundAsXml += ">" + modifier2 + "</" + "modifier" + ">\n"; 
        }
        
        // The head element can take a property attribute but never a category attribute, because
        // no head category field exists.
        if( head != null)
        {
            compoundAsXml += "<head";
            
            if(headLexUnit != null && !headLexUnit.getSource().equals("BN_extension"))
            {
            } 
                     
            if(headProperty != null)
            {
                compoundAsXml += " property=\"" + getHeadProperty().getProperty().replaceAll("\\s+","") + "\"";
            }              
            
            compoundAsXml += ">" + head + "</" + "head" + ">\n"; 
        }
         
        
        // With every part null the output is just the opening and closing compound tags on their
        // own lines.
        compoundAsXml += "</compound>\n";
        
        return compoundAsXml;
    }
    
    // Returns a primitive int from the linked LexUnit's id, so compLexUnit must be set.
    public int getCompId()
    {
        return this.compLexUnit.getId();
    }
    
    
    // Builds a one-line summary: optional <property> tags before the compound and before each
    // part, with ", l" and an id for each linked LexUnit.
    public String toLogString()
    {            
        String compAsLogString = "";
        
        if(compProperty != null)
        {
            compAsLogString += "<" + compProperty.getProperty() + "> ";
        }
        
        // Example: compound X with lex id 5, modifier1 A linked to lex unit 7, head B linked to 9,
        // and no properties or modifier2, gives "X, l5: A, l7 + B, l9".
        compAsLogString += compLexUnit.getOrthForm() + ", l" + this.getCompLexUnit().getId() + ": ";
        

        // The mod1 property tag is printed even when modifier1 is null. The category and the mod1
        // lex ids appear only inside the modifier1 branch.
        if(mod1Property != null)
        {
            compAsLogString += "<" + mod1Property.getProperty() + "> ";
        }                  
        if( modifier1 != null)
        {
            compAsLogString += modifier1;
            if(this.getMod1LexUnit() != null)
            {
                compAsLogString += ", l" + this.getMod1LexUnit().getId() ;
            } 
            if(this.getMod1LexUnit2() != null)
            {
                compAsLogString += ", l" + this.getMod1LexUnit2().getId() ;
            } 
            if(this.getMod1LexUnit3()!= null)
            {
                compAsLogString += ", l" + this.getMod1LexUnit3().getId() ;
            }
            if(mod1Category != null)
            {
                compAsLogString += " (" + mod1Category.getCategory() + ")";
            }
        }

        // A second modifier is joined with "/", so two modifiers read like "A, l7/C, l8" before
        // the head.
        if(modifier2 != null)
        {
            compAsLogString += "/";
            
            if(mod2Property != null)
            {
                compAsLogString +=  "<" + mod2Property.getProperty() + "> ";
            } 
            compAsLogString += modifier2 ;
            if(this.getMod2LexUnit() != null)
            {
                compAsLogString += ", l" + this.getMod2LexUnit().getId() ;
            } 
            if(this.getMod2LexUnit2() != null)
            {
                compAsLogString += ", l" + this.getMod2LexUnit2().getId() ;
            } 
            if(this.getMod2LexUnit3()!= null)
            {
                compAsLogString += ", l" + this.getMod2LexUnit3().getId() ;
            }
            if(mod2Category != null)
            {
                compAsLogString += " (" + mod2Category.getCategory() + ")";
            }
        }
        
        // The head is preceded by " + " only when it exists, so a compound with modifiers and no
        // head ends right after the last modifier.
        if(head != null)
        {
            compAsLogString += " + ";
            if(headProperty != null)
            {
                compAsLogString +=  "<" + headProperty.getProperty() + "> ";
            } 
            compAsLogString += head ;
            if(this.getHeadLexUnit() != null)
            {
                compAsLogString += ", l" + this.getHeadLexUnit().getId();
            } 
        }

        return compAsLogString;
    }
}
