SELECT l.synset_id, array_agg(l.id ORDER BY l.id) AS lex_unit_ids, array_agg(l.orth_form ORDER BY l.id) AS orth_forms
FROM lex_unit_table l
GROUP BY l.synset_id
HAVING bool_or(l.artificial) AND bool_or(l.named_entity)
ORDER BY l.synset_id;
