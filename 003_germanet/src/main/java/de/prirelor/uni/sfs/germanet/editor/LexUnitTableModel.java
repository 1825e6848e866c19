/*
 * Presents a list of lexical units as an eleven-column Swing table and, once editing is switched
 * on, writes cell edits back into the LexUnit objects. Each accepted edit logs the unit's log
 * string from before and after the change through GermaNet and then persists the unit with
 * updateObject. The whole list is replaced by update or clear, and each fires a full data-changed
 * event so attached tables redraw. setEditable controls both isCellEditable and setValueAt, so
 * edits arriving while it is false are ignored.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class LexUnitTableModel extends AbstractTableModel{
	
	/**
	 * Column titles. Index i here, index i in columnClasses and case i in both getValueAt and
	 * setValueAt must describe the same field, so a new column has to be added in all four places.
	 */
	private String[] columnNames = {"Lex Unit Id", "Synset Id", "Orth Form", "Orth Var", "Old Orth Form", "Old Orth Var", "Source", "Named Entity", "Artificial", "Style Marking", "Comment"};
	/**
	 * Boolean entries make a JTable draw and edit columns 7 to 9 as check boxes, which is why
	 * setValueAt can cast the new value of those columns to Boolean.
	 */
	private Class[] columnClasses = {Integer.class, Integer.class, String.class, String.class, String.class, String.class, String.class, Boolean.class, Boolean.class, Boolean.class, String.class};
	
	/**
	 * Row i of the table is element i of this list. It starts empty, so a model with no update
	 * shows zero rows.
	 */
	private List<LexUnit> lexUnitList = new ArrayList<LexUnit>();
    private GermaNet germaNet;
    private boolean isEditable = false;
	
    public LexUnitTableModel(GermaNet germaNet)
    {
    	this.germaNet = germaNet;
    }
    
    protected void clear()
    {
    	this.lexUnitList = new ArrayList<LexUnit> ();
    	fireTableDataChanged();
    }
    
    protected void update(List<LexUnit> lexUnitList)
    {
    	// The caller's list itself is stored, not a copy.
    	this.lexUnitList = lexUnitList;
    	fireTableDataChanged();
    }
	
	public int getColumnCount()
	{
		return this.columnNames.length;
	}

	public int getRowCount() 
	{
		return this.lexUnitList.size();
	}
	
	public String getColumnName(int col) 
	{
		return this.columnNames[col];
	}
	
	public Class getColumnClass(int col)
	{
		return columnClasses[col];
	}

	public Object getValueAt(int row, int col) 
	{
		// Row is a model index into the list. An index outside the list throws
		// IndexOutOfBoundsException from the list.
		LexUnit lexUnit = this.lexUnitList.get(row);
		
		switch(col)
		{
			case 0: return lexUnit.getId();
			case 1: return lexUnit.getSynset().getId();
			case 2: return lexUnit.getOrthForm();
			// Optional text fields that are null show as an empty string, so the table never
			// prints null. Clearing an already empty cell then compares equal in setValueAt and
			// changes nothing.
			case 3: if (lexUnit.getOrthVar() != null) return lexUnit.getOrthVar(); else return "";
			case 4: if (lexUnit.getOldOrthForm() != null) return lexUnit.getOldOrthForm(); else return "";
			case 5: if (lexUnit.getOldOrthVar() != null) return lexUnit.getOldOrthVar(); else return "";
			case 6: return lexUnit.getSource();
			case 7: return lexUnit.isNamedEntity();
			case 8: return lexUnit.isArtificial();
			case 9: return lexUnit.isStyleMarking();
			case 10: if (lexUnit.getComment() != null) return lexUnit.getComment(); else return "";
		}
		
		return null;
	}
	
	public void setValueAt(Object newValue, int row, int col) 
	{
		// Compares against the displayed value, not the raw field. An unchanged entry therefore
		// causes no log entry and no database write, and neither does entering a blank in an empty
		// optional cell.
		Object oldValue = getValueAt(row, col);
		if(isEditable && !oldValue.equals(newValue))
		{
			LexUnit lexUnit = this.lexUnitList.get(row);
			
			String oldContent = null;
			String newContent = null;
			
			
			switch(col)
			{
				// The orth form cannot be blanked: an empty entry is ignored, and nothing is
				// logged or saved.
				case 2:
					if(newValue.equals(""))
						newValue = getValueAt(row, col);
					else
					{
						// The log string has to be taken before the setter runs, otherwise the old
						// and new log text would be the same.
						oldContent = lexUnit.toLogString();
						lexUnit.setOrthForm(newValue.toString());
						germaNet.log(lexUnit.getId(), "lex_unit_table", "orth_form", oldContent, lexUnit.toLogString());
						germaNet.updateObject(lexUnit);
					}
					break;
				// For the optional spelling columns an empty entry clears the field to null rather
				// than storing an empty string. The field's value is appended to both log strings
				// so the log records it directly.
				case 3:
					oldContent = lexUnit.toLogString() + ", orth var: " + lexUnit.getOrthVar();
					if(newValue.equals(""))
					{
						lexUnit.setOrthVar(null);
						newContent = lexUnit.toLogString() + ", orth var:";
					}
					else
					{
						lexUnit.setOrthVar(newValue.toString());
						newContent = lexUnit.toLogString() + ", orth var: " + lexUnit.getOrthVar();
					}		
					germaNet.log(lexUnit.getId(), "lex_unit_table", "orth_var", oldContent, newContent);
					germaNet.updateObject(lexUnit);
					break;
				case 4:
					oldContent = lexUnit.toLogString() + ", old orth form: " + lexUnit.getOldOrthForm();
					if(newValue.equals(""))
					{
						lexUnit.setOldOrthForm(null);
						newContent = lexUnit.toLogString() + ", old orth form:";
					}
					else
					{
						lexUnit.setOldOrthForm(newValue.toString());
						newContent = lexUnit.toLogString() + ", old orth form: " + lexUnit.getOldOrthForm();
					}		
					germaNet.log(lexUnit.getId(), "lex_unit_table", "old_orth_form", oldContent, newContent);
					germaNet.updateObject(lexUnit);
					break;
				case 5:
					oldContent = lexUnit.toLogString() + ", old orth var: " + lexUnit.getOldOrthVar();
					if(newValue.equals(""))
					{
						lexUnit.setOldOrthVar(null);
						newContent = lexUnit.toLogString() + ", old orth var:";	
					}
					else
					{
						lexUnit.setOldOrthVar(newValue.toString());
						newContent = lexUnit.toLogString() + ", old orth var: " + lexUnit.getOldOrthVar();	
					}
					germaNet.log(lexUnit.getId(), "lex_unit_table", "old_orth_var", oldContent, newContent);
					germaNet.updateObject(lexUnit);
					break;
				// Source follows the orth form rule: an empty entry is dropped without logging or
				// saving.
				case 6: 
					if(newValue.equals(""))
						newValue = getValueAt(row, col);
					else
					{
						oldContent = lexUnit.toLogString() + ", source: " + lexUnit.getSource();
						lexUnit.setSource(newValue.toString());
						newContent = lexUnit.toLogString() + ", source: " + lexUnit.getSource();
						germaNet.log(lexUnit.getId(), "lex_unit_table", "source", oldContent, newContent);
						germaNet.updateObject(lexUnit);
					}
					break;
				case 7: 
					oldContent = lexUnit.toLogString() + ", named entity: " + Boolean.toString(lexUnit.isNamedEntity());
					// The Boolean column class makes the table's editor supply a Boolean here. Any
					// other type fails this cast with ClassCastException.
					lexUnit.setNamedEntity((Boolean) newValue);
					newContent = lexUnit.toLogString() + ", named entity: " + Boolean.toString(lexUnit.isNamedEntity());
					germaNet.log(lexUnit.getId(), "lex_unit_table", "named_entity", oldContent, newContent);
					germaNet.updateObject(lexUnit);
					break;
				case 8: 
					oldContent = lexUnit.toLogString() + ", artificial: " + Boolean.toString(lexUnit.isArtificial());
					lexUnit.setArtificial((Boolean) newValue);
					newContent = lexUnit.toLogString() + ", artificial: " + Boolean.toString(lexUnit.isArtificial());
					germaNet.log(lexUnit.getId(), "lex_unit_table", "artificial", oldContent, newContent);
					germaNet.updateObject(lexUnit);
					break;
				case 9: 
					oldContent = lexUnit.toLogString() + ", style marking: " + Boolean.toString(lexUnit.isStyleMarking());
					lexUnit.setStyleMarking((Boolean) newValue);
					newContent = lexUnit.toLogString() + ", style marking: " + Boolean.toString(lexUnit.isStyleMarking());
					germaNet.log(lexUnit.getId(), "lex_unit_table", "style_marking", oldContent, newContent);
					germaNet.updateObject(lexUnit);
					break;
				// Comments follow the empty-clears-to-null rule of the spelling columns and are
				// logged under the column name comment.
				case 10: 
					oldContent = lexUnit.toLogString() + ", old comment: " + lexUnit.getComment();
					if(newValue.equals(""))
					{
						lexUnit.setComment(null);
						newContent = lexUnit.toLogString() + ", old comment:";
					}
					else
					{
						lexUnit.setComment(newValue.toString());
						newContent = lexUnit.toLogString() + ", old comment: " + lexUnit.getComment();
					}	
					germaNet.log(lexUnit.getId(), "lex_unit_table", "comment", oldContent, newContent);
					germaNet.updateObject(lexUnit);
					break;
			}
		}
	}
	
	protected LexUnit getLexUnit(int row)
	{
		return this.lexUnitList.get(row);
	}
	
	protected void setEditable(boolean editable)
	{
		this.isEditable = editable;
	}
	
	public boolean isCellEditable(int row, int col)
	{
		// The ids in columns 0 and 1 stay read-only even in edit mode, and setValueAt has no case
		// for them.
		if(isEditable)
			return (col != 0 && col != 1 );
		else
			return false;
	}
}
