SELECT s.id AS synset_id, cat.word_category, cla.word_class
FROM synset_table s
JOIN word_category_table cat ON cat.id = s.word_category_id
JOIN word_class_table cla ON cla.id = s.word_class_id
WHERE NOT (
 (cat.word_category IN ('nomen', 'noun') AND cla.word_class IN ('Artefakt', 'Attribut', 'Besitz', 'Form', 'Gefuehl',
  'Geschehen', 'Gruppe', 'Koerper', 'Kognition', 'Kommunikation', 'Menge', 'Mensch', 'Motiv', 'Nahrung', 'natGegenstand',
  'natPhaenomen', 'Ort', 'Pflanze', 'Relation', 'Substanz', 'Tier', 'Tops', 'Zeit'))
 OR (cat.word_category IN ('verben', 'verb') AND cla.word_class IN ('Allgemein', 'Besitz', 'Gefuehl', 'Gesellschaft',
  'Koerper', 'Kognition', 'Kommunikation', 'Konkurrenz', 'Kontakt', 'Lokation', 'natPhaenomen', 'Perzeption',
  'Schoepfung', 'Veraenderung', 'Verhalten'))
 OR (cat.word_category IN ('adj', 'adjective') AND cla.word_class IN ('Allgemein', 'Gefuehl', 'Geist', 'Gesellschaft',
  'Koerper', 'Menge', 'natPhaenomen', 'Ort', 'Pertonym', 'Perzeption', 'Relation', 'Substanz', 'Verhalten', 'Zeit'))
 OR cat.word_category = 'adverb')
ORDER BY s.id;
