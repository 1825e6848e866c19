SELECT l.id AS lex_unit_id, l.orth_form, l.synset_id
FROM lex_unit_table l
JOIN synset_table s ON s.id = l.synset_id
JOIN word_category_table cat ON cat.id = s.word_category_id
WHERE cat.word_category IN ('nomen', 'noun') AND NOT l.artificial
 AND substr(l.orth_form, 1, 1) <> upper(substr(l.orth_form, 1, 1))
ORDER BY l.id;
