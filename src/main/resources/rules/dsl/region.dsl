[when]There is a region {code} without a name=r : Region( bm == "{code}", name == null )
[then]Set the name to {name}=r.setName({name}); modify(r);
