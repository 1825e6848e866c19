SELECT r.rel_type_id, r.from_lex_unit_id, r.to_lex_unit_id, array_agg(r.id ORDER BY r.id) AS lex_rel_ids
FROM lex_rel_table r
GROUP BY r.rel_type_id, r.from_lex_unit_id, r.to_lex_unit_id
HAVING count(*) > 1
ORDER BY r.from_lex_unit_id, r.to_lex_unit_id, r.rel_type_id;
